/*
 * Writes fields in the header format that ParcelReader reads. writeParcelable writes an extended
 * header with a placeholder size, lets the value write itself, and then finishHeader goes back and
 * stores the real size, so the size need not be known in advance. A null value writes nothing at
 * all.
 */
package common;

import android.os.*;

// Field header: id in the low 16 bits, size in the high 16 (or 0xFFFF there, then the size).
public final class ParcelWriter {
    public static int beginHeader(int id, Parcel p) {
        writeHeader(p, id, 0xFFFF);
        return p.dataPosition();
    }

    public static void finishHeader(int start, Parcel p) {
        int end = p.dataPosition();
        // start - 4 is the placeholder int; e.g. a header at 0 gives start 8, and a 12-byte
        // payload gives end 20 and writes 12 at position 4.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeHeader(Parcel p, int id, int size) {
        if (size < 0xFFFF) {
            // id is ORed in without masking, so it must fit in 16 bits.
            p.writeInt(size << 16 | id);
        } else {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        }
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginHeader(id, p);
            value.writeToParcel(p, flags);
            finishHeader(start, p);
        }
    }
}
