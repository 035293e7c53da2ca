/*
 * Runs the supplier on the first getValue call, caches its result and then drops the supplier.
 * getValue is synchronized, so concurrent first calls run the supplier only once. If the supplier
 * throws, it stays in place and the next call tries again.
 */
package common;

import java.util.function.Supplier;

public final class LazyValue {
    private volatile Supplier initializer;
    private Object value;

    public LazyValue(Supplier initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }

    public boolean isInitialized() {
        return initializer == null;
    }
}
