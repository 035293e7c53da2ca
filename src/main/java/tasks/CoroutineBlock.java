/*
 * Acts as a function whose behaviour depends on the kind number. Kind 5 receives the store's
 * initialization updater and runs one transform that passes the data through each migration that
 * asks to run. It calls cleanUp on those migrations only after the updated data has been written.
 * Every other kind edits through the holder's data store and exposes the working copy in the
 * holder's thread local while the transform runs.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

import app.datastore.DataStoreHolder;
import functions.UnaryFunction;
import migration.PrefsMigration;
import prefdata.PreferenceMap;

// Kind 5: runs the migrations that should run, then cleans them up. Kind 11: the holder's edit.
public final class CoroutineBlock implements UnaryFunction {
    private final int kind;
    private final Object first;
    private final Object second;

    /**
     * The list becomes first, and second stays null.
     */
    public CoroutineBlock(List migrations, Object unused, int kind) {
        this(migrations, null, unused, kind);
    }

    public CoroutineBlock(Object first, Object second, Object unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 5: {
                // arg applies an update to the store while it initializes.
                List<PrefsMigration> ran = new ArrayList<>();
                ((UnaryFunction) arg).invoke((UnaryFunction) current -> {
                    PreferenceMap data = (PreferenceMap) current;
                    // Migrations are tested in list order against the data already changed by
                    // earlier ones, so with A then B, B's shouldMigrate sees A's output.
                    for (Object migration : (List) first) {
                        if (((PrefsMigration) migration).shouldMigrate(data)) {
                            ran.add((PrefsMigration) migration);
                            data = ((PrefsMigration) migration).migrate(data);
                        }
                    }
                    return data;
                });
                // cleanUp is reached only after the updater has returned; if a migration or the
                // write throws, no migration is cleaned up.
                for (PrefsMigration migration : ran) {
                    migration.cleanUp();
                }
                return null;
            }
            default: {
                // The transform edits a mutable copy, held in the holder's thread local meanwhile.
                DataStoreHolder holder = (DataStoreHolder) first;
                return holder.dataStore.update(current -> {
                    PreferenceMap copy = ((PreferenceMap) current).copy();
                    holder.threadLocal.set(copy);
                    try {
                        Object result = ((UnaryFunction) second).invoke(copy);
                        // A returned map wins. Any other return value, such as null, stores the
                        // copy as the transform edited it.
                        return result instanceof PreferenceMap ? result : copy;
                    } finally {
                        // Cleared even when the transform throws, so the copy never outlives the
                        // transform on this thread.
                        holder.threadLocal.remove();
                    }
                });
            }
        }
    }
}
