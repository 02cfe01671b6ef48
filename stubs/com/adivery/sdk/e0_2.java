// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class e0_2 {
    public static void a(kotlin.jvm.internal.v_2 state, Runnable action) {
    }
}
