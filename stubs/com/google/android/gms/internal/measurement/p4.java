package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the q4_2 flags. */
public final class p4 {
    public static final FlagHolder b = new FlagHolder(new q4_2());
}
