package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the l5_2 flags. */
public final class k5 {
    public static final FlagHolder b = new FlagHolder(new l5_2());
}
