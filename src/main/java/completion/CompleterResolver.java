/*
 * Single-method interface, so a lambda can take the CompletionHandle and return the label.
 */
package completion;

public interface CompleterResolver {
    // Takes the handle that completes a new future; returns a label for that future.
    Object cancelTask(CompletionHandle handle);
}
