// Stand-in: firebase-encoders-json's JsonDataEncoderBuilder settings (object and value encoders, the fallback encoder, ignoreNullValues), under the name the app's copy uses.
package encoding;

import app.json2.MapEntryEncoder;

import java.util.HashMap;

/**
 * What a JSON data encoder writes with: the encoders by class for objects and for plain values,
 * the encoder of any other class, and whether null values are left out.
 */
public final class JsonEncoderConfig {
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderConfig(HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder,
                             boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
