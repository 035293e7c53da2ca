/*
 * Untyped one-argument function; apply maps an input object to a result.
 */
package persistence;

public interface DbFunction {
    Object apply(Object input);
}
