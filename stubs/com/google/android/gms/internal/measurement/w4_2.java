package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the x4_2 flags. */
public final class w4_2 {
    public static final FlagHolder b = new FlagHolder(new x4_2());
}
