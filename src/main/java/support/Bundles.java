/*
 * Builds a Bundle from key-value pairs in order; a later pair with the same key replaces the
 * earlier one.
 */
package support;

import android.os.*;
import common.KeyValue;
import java.io.Serializable;

public final class Bundles {
    // Getters cast, so a String put as Serializable reads as one.
    public static Bundle of(KeyValue... pairs) {
        Bundle bundle = new Bundle();
        for (KeyValue pair : pairs) {
            if (pair.value() instanceof Parcelable value) {
                bundle.putParcelable(pair.key(), value);
            } else {
                // A value that is neither Parcelable nor Serializable fails here with
                // ClassCastException; a nested Bundle is Parcelable and takes the branch above.
                bundle.putSerializable(pair.key(), (Serializable) pair.value());
            }
        }
        return bundle;
    }
}
