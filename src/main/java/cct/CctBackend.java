/*
 * The constructor stores the read timeout and builds one JSON encoder setup. LogBatch values are
 * written as their logRequests under the key "logRequest". Any other type reaches the fallback,
 * which throws EncoderException naming that type's class.
 */
package cct;

import java.util.HashMap;
import java.util.Map;

import encoders.EncoderException;
import json.Encoder;
import json.JsonEncoderConfig;
import responses.LogBatch;
import tasks.KindCallback;

// The upload backend: its read timeout and the JSON encoders of its requests.
public final class CctBackend {
    public final int readTimeoutMs;
    public final KindCallback requestEncoder;

    public CctBackend(int readTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
        Map<Class, Encoder> objects = new HashMap<>();
        objects.put(LogBatch.class, (value, writer) -> writer.add("logRequest", ((LogBatch) value).logRequests));
        Encoder fallback = (value, writer) -> {
            throw new EncoderException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        };
        requestEncoder = new KindCallback(0, new JsonEncoderConfig(objects, new HashMap<>(), fallback, true));
    }
}
