/*
 * Called by JsonObjectWriter.add for classes that are not plain values, maps or collections.
 */
package json;

import java.io.IOException;

// Writes one value: an object encoder adds its named fields, a value encoder one plain value.
public interface Encoder {
    void encode(Object value, JsonObjectWriter writer) throws IOException;
}
