/*
 * Untyped one-argument function; callers cast both the input and the result themselves.
 */
package cameraprovider;

public interface ProviderFunction {
    Object invoke(Object input);
}
