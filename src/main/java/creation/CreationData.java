/*
 * Marker type with no members, used as a common type for creation data.
 */
package creation;

public interface CreationData {
}
