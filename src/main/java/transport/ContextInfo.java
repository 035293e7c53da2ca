/*
 * Returns a new ContextBuilder on every call; no builder is shared.
 */
package transport;

import builders.ContextBuilder;

public final class ContextInfo {
    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
