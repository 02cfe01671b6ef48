package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the d5_2 flags. */
public final class c5_2 {
    public static final FlagHolder b = new FlagHolder(new d5_2());
}
