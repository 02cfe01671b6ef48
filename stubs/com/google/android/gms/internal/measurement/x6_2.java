package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's flag source wrapper (b: the source that double flags read). */
public final class x6_2 {
    public final com.google.android.gms.common.h_2 b = new com.google.android.gms.common.h_2();
}
