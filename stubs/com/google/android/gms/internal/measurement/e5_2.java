package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's holder of the f5_2 flags. */
public final class e5_2 {
    public static final FlagHolder b = new FlagHolder(new f5_2());
}
