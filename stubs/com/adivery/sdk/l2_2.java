// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class l2_2 {
    public static void a(com.mbridge.msdk.system.a_2 system, java.util.Map values, l2_2 owner) {
    }

    public static Object m() {
        return null;
    }
}
