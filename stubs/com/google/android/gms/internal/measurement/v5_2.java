package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the w5_2 flags. */
public final class v5_2 {
    public static final FlagHolder b = new FlagHolder(new w5_2());
}
