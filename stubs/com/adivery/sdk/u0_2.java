// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class u0_2 {
    public static void a(u0_2 owner, String status) {
    }

    public static void b(u0_2 owner, String status) {
    }

    public static void a(u0_2 owner, android.view.View view) {
    }
}
