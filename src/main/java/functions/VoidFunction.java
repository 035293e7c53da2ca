/*
 * Untyped one-argument function whose evaluate returns an object.
 */
package functions;

public interface VoidFunction {
    Object evaluate(Object input);
}
