// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class i2_2 {
    public static void a(v_2 owner, kotlin.jvm.internal.w_2 state, android.view.View view) {
    }

    public static void b(v_2 owner, kotlin.jvm.internal.w_2 state, android.view.View view) {
    }

    public static void a(kotlin.jvm.internal.w_2 state, android.content.DialogInterface dialog) {
    }
}
