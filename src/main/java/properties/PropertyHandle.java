/*
 * Marker interface with no members, implemented by PropertyRef.
 */
package properties;

public interface PropertyHandle {
}
