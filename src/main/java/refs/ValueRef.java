/*
 * Mutable box for one value, so several callbacks can share and update it.
 */
package refs;

public final class ValueRef {
    public Object value;
}
