/*
 * Serializes all reads and updates on this engine's monitor and makes sure the initializers have
 * run first. Nothing is cached: every read and every update parses the file again through the
 * backend, and every update rewrites the file whole. The scope argument is not kept.
 */
package store;

import java.util.List;

import functions.UnaryFunction;
import prefdata.PreferenceMap;
import scope.ContextScope;
import wrapping.StoreWrapper;

// Reads and updates the preferences through the backend. The initializers run once, before the
// first read or update; corrupt data is replaced by what the corruption handler gives.
public final class StoreEngine {
    private final StorageBackend backend;
    private final List initializers;
    private final StoreWrapper corruptionHandler;
    private boolean initialized;

    public StoreEngine(StorageBackend backend, List initializers, StoreWrapper corruptionHandler, ContextScope scope) {
        this.backend = backend;
        this.initializers = initializers;
        this.corruptionHandler = corruptionHandler;
    }

    public synchronized PreferenceMap read() {
        initialize();
        return current();
    }

    public synchronized PreferenceMap update(UnaryFunction transform) {
        initialize();
        return apply(transform);
    }

    private void initialize() {
        if (!initialized) {
            // Initializers get an updater that calls apply directly rather than update, so their
            // transforms skip the initialize check and cannot recurse into it.
            UnaryFunction updater = transform -> apply((UnaryFunction) transform);
            for (Object initializer : initializers) {
                ((UnaryFunction) initializer).invoke(updater);
            }
            // Set only after every initializer has returned; if one throws, all of them run again
            // on the next read or update.
            initialized = true;
        }
    }

    private PreferenceMap apply(UnaryFunction transform) {
        // Transforms always see freshly read data, which may be the corruption handler's
        // replacement.
        PreferenceMap next = (PreferenceMap) transform.invoke(current());
        backend.write(next);
        return next;
    }

    private PreferenceMap current() {
        try {
            return backend.read();
        } catch (CorruptedDataException e) {
            // The handler maps the exception to a replacement map, which is written back so the
            // next read parses cleanly.
            PreferenceMap replacement = (PreferenceMap) corruptionHandler.invoke(e);
            backend.write(replacement);
            return replacement;
        }
    }
}
