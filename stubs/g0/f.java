package g0;

import android.widget.EdgeEffect;

/** Stand-in: androidx.core's obfuscated edge-effect helper for API 31 and up (the platform's pull distance). */
public final class f {
    private f() {
    }

    public static float c(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }

    public static float b(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }
}
