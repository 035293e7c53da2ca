/*
 * Record keying a value by its Class, so two keys for the same class are equal.
 */
package components;

public record TypeKey(Class type) {
    public static TypeKey of(Class type) {
        return new TypeKey(type);
    }
}
