// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class p1_2$d {
    public static void a(p1_2 owner, android.content.Context context, Long key, o1_2 result) {
    }
}
