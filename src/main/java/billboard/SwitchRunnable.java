/*
 * Runnable that holds a frame layout target and acts by kind: kind 0 clears flag and reads a
 * static value from AspectRatioFrameLayout, and other kinds do nothing.
 */
package billboard;

import android.widget.FrameLayout;

import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout;

import java.util.Objects;

public final class SwitchRunnable implements Runnable {
    public final Object target;
    public boolean flag;
    public final int kind;

    @Override
    public void run() {
        int i = this.kind;
        if (i == 0) {
            this.flag = false;
            // the value is not used; only the static field is read
            int state = AspectRatioFrameLayout.DEFAULT_STATE;
        }
    }

    public SwitchRunnable(FrameLayout frameLayout, int state) {
        this.kind = state;
        this.target = frameLayout;
    }
}
