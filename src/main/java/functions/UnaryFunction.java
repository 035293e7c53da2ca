/*
 * Untyped one-argument function, invoked by Coroutines.blockingRun and ConsumerWrapper.
 */
package functions;

public interface UnaryFunction {
    Object invoke(Object arg);
}
