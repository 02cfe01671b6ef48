// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class f1_2 {
    public static Object b() {
        return null;
    }

    public static void a(android.content.Context context, String text) {
    }

    public static Object a(android.content.Context context, String zoneId, String appId, f0_2 logger, int count, Void unused) {
        return null;
    }
}
