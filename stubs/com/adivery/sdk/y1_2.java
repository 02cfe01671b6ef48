// Stand-in for an obfuscated internal class of the Adivery ad SDK (served by no registry): only the members the app calls, doing nothing.
package com.adivery.sdk;

public class y1_2 {
    public static void f(y1_2 owner) {
    }

    public static void g(y1_2 owner) {
    }

    public static void a(y1_2 owner, android.view.View view) {
    }

    public static void b(y1_2 owner, android.view.View view) {
    }

    public static void c(y1_2 owner, android.view.View view) {
    }

    public static void a(y1_2 owner, android.media.MediaPlayer player) {
    }

    public static boolean a(y1_2 owner, android.media.MediaPlayer player, int what, int extra) {
        return false;
    }

    public static void a(y1_2 owner, android.widget.ImageView view, android.media.MediaPlayer player) {
    }
}
