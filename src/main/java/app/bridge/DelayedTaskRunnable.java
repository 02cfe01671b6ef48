/*
 * Defers one of two static calls until run. Kind 0 passes a com.mbridge.msdk.system.a_2, a Map and
 * an l2_2 to l2_2.a; any other kind passes an Application, a String and an f0_2 to f0_2.a.
 */
package app.bridge;

import android.app.Application;

import com.adivery.sdk.l2_2;

import java.util.Map;

public final class DelayedTaskRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * kind is the second parameter, placed between first and the other two values.
     */
    public DelayedTaskRunnable(final Object first, final int kind, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private void notifyLoader() {
        l2_2.a((com.mbridge.msdk.system.a_2) this.first, (Map) this.second, (l2_2) this.third);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                notifyLoader();
                break;
            default:
                com.adivery.sdk.f0_2.a((Application) this.first, (String) this.second, (com.adivery.sdk.f0_2) this.third);
                break;
        }
    }
}
