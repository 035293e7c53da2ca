/*
 * Turns values into JSON on a platform JsonWriter. add(value) picks the JSON form by runtime type
 * and recurses into collections and maps, while encoders call back into add(name, value) to emit
 * fields, so nested objects go through the same two methods. finish only flushes; nothing here
 * closes the Writer.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

// Writes values as JSON: plain values, maps and collections directly, other objects through the
// encoder registered for their class (objects first, then values), else the fallback.
public final class JsonObjectWriter {
    public final JsonWriter jsonWriter;
    private final Map<Class, Encoder> objectEncoders;
    private final Map<Class, Encoder> valueEncoders;
    private final Encoder fallback;
    private final boolean ignoreNullValues;

    public JsonObjectWriter(Writer writer, Map<Class, Encoder> objectEncoders, Map<Class, Encoder> valueEncoders, Encoder fallback, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonObjectWriter add(Object value) throws IOException {
        // A bare null always writes JSON null; the ignore flag applies only to named fields.
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) value) {
                add(item);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become names through String.valueOf, so key 1 becomes "1" and a null key
                // becomes "null".
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonWriter.endObject();
        } else if (objectEncoders.containsKey(value.getClass())) {
            // The writer opens and closes the object around the encoder, which must add only named
            // fields.
            jsonWriter.beginObject();
            objectEncoders.get(value.getClass()).encode(value, this);
            jsonWriter.endObject();
        } else {
            // No object is opened here, so the value encoder or fallback must write exactly one
            // JSON value itself.
            valueEncoders.getOrDefault(value.getClass(), fallback).encode(value, this);
        }
        return this;
    }

    // Adds a named field to the object being written.
    public JsonObjectWriter add(String name, Object value) throws IOException {
        // A skipped null returns before its name is written, so no name is left without a value.
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        return add(value);
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
