package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the h5_2 flags. */
public final class g5_2 {
    public static final FlagHolder b = new FlagHolder(new h5_2());
}
