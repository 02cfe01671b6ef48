// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class w0_2 {
    public static void a(w0_2 owner) {
    }

    public static void b(w0_2 owner) {
    }

    public static void a(w0_2 owner, String text) {
    }

    public static void b(w0_2 owner, String text) {
    }

    public static void a(w0_2 owner, s_2 source) {
    }
}
