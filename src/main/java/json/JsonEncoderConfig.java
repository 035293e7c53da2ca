/*
 * Bundles two per-class encoder maps, a fallback encoder and the null-field flag, the same four
 * inputs a JsonObjectWriter takes after its Writer; the maps are kept as passed.
 */
package json;

import java.util.Map;

public final class JsonEncoderConfig {
    public final Map<Class, Encoder> primaryEncoders;
    public final Map<Class, Encoder> secondaryEncoders;
    public final Encoder fallback;
    // Whether null fields are left out.
    public final boolean options;

    public JsonEncoderConfig(Map<Class, Encoder> primaryEncoders, Map<Class, Encoder> secondaryEncoders, Encoder fallback, boolean options) {
        this.primaryEncoders = primaryEncoders;
        this.secondaryEncoders = secondaryEncoders;
        this.fallback = fallback;
        this.options = options;
    }
}
