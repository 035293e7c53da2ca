/*
 * Immutable key and value pair that SavedStateHandle.set turns into a Bundle.
 */
package common;

public record KeyValue(String key, Object value) {
}
