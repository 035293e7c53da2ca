/*
 * Forwards read and update down a chain of wrappers until it reaches a StoreEngine, choosing the
 * path by the target's type rather than by the kind. invoke instead treats the target as a
 * function, passes the exception through and returns whatever the target returns.
 */
package wrapping;

import functions.UnaryFunction;
import prefdata.PreferenceMap;
import store.StoreEngine;

// Kind 27: the data store over an engine or another wrapper; 11: the corruption handler.
public final class StoreWrapper implements UnaryFunction {
    private final int kind;
    private final Object target;

    public StoreWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public PreferenceMap read() {
        // A target that is neither an engine nor a wrapper fails here with ClassCastException.
        return target instanceof StoreEngine ? ((StoreEngine) target).read() : ((StoreWrapper) target).read();
    }

    public PreferenceMap update(UnaryFunction transform) {
        return target instanceof StoreEngine ? ((StoreEngine) target).update(transform) : ((StoreWrapper) target).update(transform);
    }

    // Kind 11: the replacement for corrupt data.
    @Override
    public Object invoke(Object exception) {
        return ((UnaryFunction) target).invoke(exception);
    }
}
