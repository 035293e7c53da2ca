/*
 * Reports the simple name of a referenced class.
 */
package types;

public interface ClassRef {
    String simpleName();
}
