package com.google.android.gms.internal.measurement;

/**
 * Stand-in: the measurement library's boolean flag read from a flag source; no flag service is reached
 * here, so its value is the default.
 */
public final class bf_2 extends ff_2 {
    public final String key;

    public bf_2(String key, com.google.android.gms.common.h_2 source, boolean value) {
        super(value);
        this.key = key;
    }
}
