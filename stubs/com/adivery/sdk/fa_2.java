// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class fa_2 {
    public static void a(boolean enabled, z7_2 payload) {
    }

    public static void a(c8_2 value) {
    }
}
