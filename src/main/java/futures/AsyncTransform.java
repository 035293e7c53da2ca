/*
 * Maps an input to a FutureResult, for steps whose result comes later.
 */
package futures;

import listenable.FutureResult;

public interface AsyncTransform {
    FutureResult apply(Object input);
}
