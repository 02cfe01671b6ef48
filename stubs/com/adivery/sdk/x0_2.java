// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class x0_2 {
    public static void a(x0_2 owner, String text) {
    }

    public static void b(x0_2 owner, String text) {
    }

    public static void a(x0_2 owner, h0_2 source) {
    }

    public static void c(x0_2 owner) {
    }

    public static void d(x0_2 owner) {
    }
}
