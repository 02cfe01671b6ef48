package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the e6_2 flags. */
public final class d6 {
    public static final FlagHolder b = new FlagHolder(new e6_2());
}
