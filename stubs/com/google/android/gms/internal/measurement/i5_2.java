package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the j5_2 flags. */
public final class i5_2 {
    public static final FlagHolder b = new FlagHolder(new j5_2());
}
