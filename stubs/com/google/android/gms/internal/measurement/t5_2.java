package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the u5_2 flags. */
public final class t5_2 {
    public static final FlagHolder b = new FlagHolder(new u5_2());
}
