package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's double flag accessor; without a flag service its value is 0.0. */
public final class cf_2 extends ff_2 {
    public final String key;

    public cf_2(String key, com.google.android.gms.common.h_2 source) {
        super(0.0d);
        this.key = key;
    }
}
