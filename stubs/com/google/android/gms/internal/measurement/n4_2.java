package com.google.android.gms.internal.measurement;

/** Stand-in: the measurement library's flag-group holder that the readers touch before reading a flag. */
public final class n4_2 {
    public static final FlagHolder b = new FlagHolder(new Object());
}
