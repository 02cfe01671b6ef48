package g0;

import android.widget.EdgeEffect;

/** Stand-in: androidx.core's obfuscated edge-effect helper before API 31 (the platform's pull). */
public final class e_2 {
    private e_2() {
    }

    public static void a(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
