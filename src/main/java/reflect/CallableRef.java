/*
 * Holds a unique sentinel object, compared by identity rather than equality.
 */
package reflect;

public final class CallableRef {
    // The receiver of a reference that has none.
    public static final Object NO_RECEIVER = new Object();
}
