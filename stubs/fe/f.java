// Stand-in: the standard library's MapBuilder under an obfuscated name; hands on to it.
package fe;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;

/** The standard library's map builder under its obfuscated name: put entries, then b() builds. */
public final class f {
    private final MapBuilder builder = new MapBuilder();

    public Object put(Object key, Object value) {
        return builder.put(key, value);
    }

    public Map b() {
        return builder.build();
    }
}
