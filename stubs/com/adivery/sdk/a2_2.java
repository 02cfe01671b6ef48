// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public final class a2_2 {
    public static boolean a(android.view.View view) {
        return false;
    }
}
