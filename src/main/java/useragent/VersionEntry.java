/*
 * Immutable record of a library name and its version string.
 */
package useragent;

public record VersionEntry(String libraryName, String version) {
}
