// Stand-in for Firebase's ExecutorsRegistrar: three lazy shared executors.
package com.google.firebase.concurrent;

import common.LazyValue;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Unlike Firebase's class, it registers no components, and each supplier lazily creates a
 * one-thread scheduled pool.
 */
public final class ExecutorsRegistrar {
    public static final Supplier a = lazy(), b = lazy(), c = lazy();

    static Supplier lazy() {
        return new LazyValue(() -> Executors.newScheduledThreadPool(1))::getValue;
    }
}
