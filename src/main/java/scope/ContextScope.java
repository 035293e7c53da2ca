/*
 * Wraps a single context object of any type, fixed at construction.
 */
package scope;

public final class ContextScope {
    public final Object context;

    public ContextScope(Object context) {
        this.context = context;
    }
}
