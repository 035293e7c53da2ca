/*
 * Reads fields written in ParcelWriter's format: each field starts with an int header whose high
 * 16 bits hold the size, or hold 0xFFFF with the size in the next int. validateHeader reads an
 * object's header and returns its end position. Each field reader checks or uses the field's size
 * and leaves the position at the field's end, and ensureAtEnd confirms that reading stopped
 * exactly at the object's end. Every failure throws BadParcelableException.
 */
package common;

import android.os.*;

public final class ParcelReader {
    private static int size(int header, Parcel p) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : header >>> 16;
    }

    public static int validateHeader(Parcel p) {
        int header = p.readInt();
        // size runs before dataPosition is read, so end counts from after any extended size int;
        // e.g. size 8 read at position 4 gives end 12.
        int end = size(header, p) + p.dataPosition();
        // Only the low 16 bits are compared with 20293; an end below the current position catches
        // negative sizes from the extended form.
        if ((char) header != 20293 || end < p.dataPosition() || end > p.dataSize()) {
            throw new BadParcelableException("Bad header or end");
        }
        return end;
    }

    public static int readInt(int header, Parcel p) {
        if (size(header, p) != 4) {
            throw new BadParcelableException("Size is not 4");
        }
        return p.readInt();
    }

    public static boolean readBoolean(int header, Parcel p) {
        return readInt(header, p) != 0;
    }

    public static String readString(int header, Parcel p) {
        return (String) createParcelable(p, header, null);
    }

    // A null creator reads a String.
    public static Object createParcelable(Parcel p, int header, Parcelable.Creator creator) {
        int end = size(header, p) + p.dataPosition();
        // A zero-size field stands for null, and nothing is read.
        if (end == p.dataPosition()) {
            return null;
        }
        Object value = creator == null ? p.readString() : creator.createFromParcel(p);
        // Jumps to the field's end, skipping any bytes the creator left unread.
        p.setDataPosition(end);
        return value;
    }

    public static void skipField(int header, Parcel p) {
        p.setDataPosition(size(header, p) + p.dataPosition());
    }

    public static void ensureAtEnd(int end, Parcel p) {
        if (p.dataPosition() != end) {
            throw new BadParcelableException("Not at end");
        }
    }
}
