package com.google.android.gms.internal.measurement;

/** Stand-in: a flags class of the measurement library; its flags are off (false, 0 or empty) without a flag service. */
public final class m4_2 {
    public static final ff_2 a = new ff_2(Boolean.FALSE);
}
