/*
 * Turns a stored int into a Priority by ordinal; ints outside 0..2 throw
 * ArrayIndexOutOfBoundsException.
 */
package codec;

public final class PriorityCodec {
    public static Priority fromValue(int value) {
        return Priority.values()[value];
    }
}
