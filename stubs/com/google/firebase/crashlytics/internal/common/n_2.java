/*
 * Stand-in: the crash reporter's report sender under its obfuscated name: its controller (f) and
 * whether reports of the current session are sent too (d).
 */
package com.google.firebase.crashlytics.internal.common;

public class n_2 {
    public final CrashlyticsController f;
    public final boolean d;

    public n_2(CrashlyticsController f, boolean d) {
        this.f = f;
        this.d = d;
    }
}
