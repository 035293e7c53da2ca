/*
 * Base for parcelables with no special contents, so describeContents always returns 0.
 */
package parcelable;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    public int describeContents() {
        return 0;
    }
}
