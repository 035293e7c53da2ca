/*
 * Marker type with no members, used as a common type for cipher settings.
 */
package crypto;

public interface CipherConfig {
}
