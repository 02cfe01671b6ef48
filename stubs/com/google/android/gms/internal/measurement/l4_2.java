package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the m4_2 flags. */
public final class l4_2 {
    public static final FlagHolder b = new FlagHolder(new m4_2());
}
