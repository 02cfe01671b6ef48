package com.google.android.gms.internal.measurement;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in: the measurement library's event data: named values (g adds one, d copies the whole). */
public final class j8_2 {
    public final Map<String, i6_2> values = new LinkedHashMap<>();

    public j8_2 d() {
        j8_2 copy = new j8_2();
        copy.values.putAll(values);
        return copy;
    }

    public void g(String name, i6_2 value) {
        values.put(name, value);
    }
}
