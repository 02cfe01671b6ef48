// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class p1_2$b {
    public static void a(android.content.Context context, p1_2 owner, p_2 source, h_2 handler, Long key, o1_2 result) {
    }

    public static void a(android.content.Context context, p1_2 owner, p_2 source, o1_2 result, h_2 handler, Long key) {
    }
}
