package com.google.android.gms.internal.measurement;

/**
 * Stand-in: the measurement library's long flag read from a flag source; no flag service is reached
 * here, so its value is the default.
 */
public final class df_2 extends ff_2 {
    public final String key;

    public df_2(String key, com.google.android.gms.common.h_2 source, long value) {
        super(value);
        this.key = key;
    }
}
