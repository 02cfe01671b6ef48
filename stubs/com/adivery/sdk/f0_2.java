// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class f0_2 {
    public static void a(android.app.Application application, String text, f0_2 owner) {
    }

    public static Object a(Throwable error) {
        return null;
    }
}
