// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class g_2 {
    public static void b(g_2 owner, android.view.View view) {
    }
}
