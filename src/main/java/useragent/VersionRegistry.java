/*
 * Keeps one static, reassignable instance; the constructor ignores its argument.
 */
package useragent;

public final class VersionRegistry {
    public static VersionRegistry instance;

    public VersionRegistry(int unused) {
    }
}
