package com.google.android.gms.internal.measurement;

/** Stand-in: one of the measurement library's flag groups: a, the registry its flags come from. */
public final class a6_2 {
    public static final flags.FlagRegistry a = new flags.FlagRegistry();
}
