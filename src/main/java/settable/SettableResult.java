/*
 * Exposes its completion handle as a public field that callers may reassign.
 */
package settable;

import completion.CompletionHandle;

// A future completed through the completer it is given.
public final class SettableResult {
    public CompletionHandle completer;
}
