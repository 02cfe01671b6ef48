package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's flag source wrapper (b: the source that flags read; a builds a boolean flag). */
public final class x6_2 {
    public final com.google.android.gms.common.h_2 b = new com.google.android.gms.common.h_2();

    public bf_2 a(String key, boolean value) {
        return new bf_2(key, b, value);
    }
}
