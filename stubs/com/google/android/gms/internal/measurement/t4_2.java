package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the u4_2 flags. */
public final class t4_2 {
    public static final FlagHolder b = new FlagHolder(new u4_2());
}
