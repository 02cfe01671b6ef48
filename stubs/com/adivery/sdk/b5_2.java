// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class b5_2 {
    public static void a(b5_2 owner, j5_2 source, c3_2 state, z5_2 value) {
    }

    public static void a(z5_2 value) {
    }
}
