/*
 * Computes the store file of a PreferenceStoreDelegate, e.g. name "settings" gives
 * datastore/settings.preferences_pb under the files dir.
 */
package migration;

import android.content.Context;

import java.io.File;

import functions.UnaryFunction;
import preferences.PreferenceStoreDelegate;

// Kind 1: the delegate's store file under the context's files dir.
public final class ContextFunction implements UnaryFunction {
    private final Context context;
    private final PreferenceStoreDelegate delegate;

    public ContextFunction(int kind, Context context, PreferenceStoreDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object unused) {
        // The path is built from the delegate's name on every call; the file itself is not created
        // here.
        return new File(context.getFilesDir(), "datastore/" + delegate.name + ".preferences_pb");
    }
}
