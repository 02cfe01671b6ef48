package com.google.android.gms.internal.measurement;

/**
 * Stand-in: the measurement library's String flag read from a flag source; no flag service is reached
 * here, so its value is the default.
 */
public final class ef_2 extends ff_2 {
    public final String key;

    public ef_2(String key, com.google.android.gms.common.h_2 source, String value) {
        super(value);
        this.key = key;
    }
}
