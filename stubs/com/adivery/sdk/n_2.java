// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class n_2 {
    public static void a(q1_2 owner, android.view.View view) {
    }

    public static void b(q1_2 owner, android.view.View view) {
    }
}
