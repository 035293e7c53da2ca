/*
 * Parcelable carrying one int result code: writeToParcel writes only that int and CREATOR reads it
 * back, so the two must stay in step.
 */
package connection;

import android.os.Parcel;
import app.api.AbstractParcelCreator;
import parcelable.ParcelableBase;

public final class ConnectionOutcome extends ParcelableBase {
    /**
     * Rebuilds an outcome from the single int written by writeToParcel, so any added field must be
     * written and read in the same order.
     */
    public static final AbstractParcelCreator CREATOR = new AbstractParcelCreator() {
        public Object createFromParcel(Parcel p) {
            return new ConnectionOutcome(p.readInt());
        }
        public Object[] newArray(int size) {
            return new ConnectionOutcome[size];
        }
    };
    public final int code;

    public ConnectionOutcome(int code) {
        this.code = code;
    }

    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(code);
    }
}
