/*
 * Re-exports PrefKeySets.ALL_KEYS as the same object, so the identity check that means every key
 * still holds.
 */
package migration;

import java.util.LinkedHashSet;

import preferences.PrefKeySets;

public final class MigrationKeySets {
    public static final LinkedHashSet ALL_KEYS = PrefKeySets.ALL_KEYS;
}
