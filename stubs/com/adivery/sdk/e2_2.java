// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class e2_2 {
    public static Object a(q_2.a_2 value) {
        return null;
    }

    public static Object m() {
        return null;
    }
}
