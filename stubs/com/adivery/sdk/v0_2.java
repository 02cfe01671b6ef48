// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class v0_2 {
    public static void a(v0_2 owner, String text) {
    }

    public static void b(v0_2 owner, String text) {
    }

    public static void a(v0_2 owner, h0_2 source) {
    }

    public static void c(v0_2 owner) {
    }

    public static void d(v0_2 owner) {
    }

    public static void e(v0_2 owner) {
    }
}
