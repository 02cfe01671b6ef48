package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the a6_2 flags. */
public final class z5_2 {
    public static final FlagHolder b = new FlagHolder(new a6_2());
}
