/*
 * Holds three untyped values; removeOldest needs first to hold an ArrayDeque.
 */
package core;

import java.util.ArrayDeque;

public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Takes the oldest entry (the last, as new ones go in at the front) out of the deque in first.
    public Object removeOldest() {
        // Throws ClassCastException if first is not an ArrayDeque, and NoSuchElementException if
        // the deque is empty.
        return ((ArrayDeque) first).removeLast();
    }
}
