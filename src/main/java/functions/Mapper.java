/*
 * Single-method untyped function from one object to another.
 */
package functions;

public interface Mapper {
    Object apply(Object input);
}
