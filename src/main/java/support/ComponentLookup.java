/*
 * Collects instances per type key in sets, so an instance registered twice under one key is kept
 * once. allOf returns a copy, empty for an unknown key, and both methods lock on the lookup.
 */
package support;

import components.DependencyContainer;
import components.TypeKey;
import java.util.*;

public final class ComponentLookup implements DependencyContainer {
    private final Map<TypeKey, Set> instances = new HashMap<>();

    public synchronized void register(TypeKey key, Object instance) {
        instances.computeIfAbsent(key, k -> new HashSet()).add(instance);
    }

    public synchronized Set allOf(TypeKey key) {
        return new HashSet(instances.getOrDefault(key, Set.of()));
    }
}
