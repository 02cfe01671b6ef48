package com.google.android.gms.internal.measurement;

/** Stand-in: play-services' obfuscated module selection result (local version, remote version, choice). */
public final class zi {
    public int a;
    public int b;
    public int c;
}
