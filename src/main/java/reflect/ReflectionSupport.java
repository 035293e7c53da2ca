/*
 * Yields a ClassRef for a class, backed by the class's simple name.
 */
package reflect;

import types.ClassRef;

public final class ReflectionSupport {
    public static final ReflectionSupport factory = new ReflectionSupport();

    public static ClassRef classOf(Class type) {
        return type::getSimpleName;
    }
}
