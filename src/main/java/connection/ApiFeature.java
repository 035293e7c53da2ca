/*
 * Names an API feature with a version, so toString of name "x" and version 3 gives "x version 3".
 */
package connection;

public record ApiFeature(String name, long version) {
    public String toString() {
        return name + " version " + version;
    }
}
