package billboard;

import android.widget.FrameLayout;

import com.bumptech.glide.util.Util;

import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout;

import java.util.Objects;

/**
 * kind, fixed by whichever constructor is used, selects the branch in run. The type of target must
 * match that branch.
 */
public final class SwitchRunnable implements Runnable {
    public final Object target;
    public boolean flag;
    public final int kind;

    /**
     * kind 3 takes the data-collection branch, as does any kind other than 0, 1 or 2.
     */
    public SwitchRunnable(p5.w1_2 target2, boolean enabled) {
        this.kind = 3;
        this.flag = enabled;
        Objects.requireNonNull(target2);
        this.target = target2;
    }

    @Override
    public void run() {
        int i = this.kind;
        if (i == 0) {
            this.flag = false;
            // the value is not used; only the static field is read
            int state = AspectRatioFrameLayout.defaultState;
        } else if (i == 1) {
            com.bumptech.glide.manager.k_2 owner = (com.bumptech.glide.manager.k_2) this.target;
            boolean value = this.flag;
            Util.a();
            com.bumptech.glide.manager.l_2 monitor = owner.a;
            boolean previous = monitor.a;
            monitor.a = value;
            // The listener is told only when the stored value actually changes.
            if (previous != value) {
                monitor.b.a(value);
            }
        } else if (i != 2) {
            p5.w1_2 owner = (p5.w1_2) this.target;
            p5.d1_2 collector = (p5.d1_2) owner.a;
            boolean wasEnabled = collector.g();
            boolean previous = collector.z != null && collector.z;
            boolean enabled = this.flag;
            collector.z = enabled;
            // Setting the same value again only logs and then carries on.
            if (previous == enabled) {
                p5.o0_2 log = collector.f;
                p5.d1_2.m(log);
                log.n.b(enabled, "Default data collection state already set to");
            }
            if (collector.g() == wasEnabled || collector.g() != (collector.z != null && collector.z)) {
                p5.o0_2 log = collector.f;
                p5.d1_2.m(log);
                log.k.c(enabled, "Default data collection is different than actual status", wasEnabled);
            }
            owner.E();
        } else {
            this.flag = false;
            // the value is not used; only the static field is read
            int state = androidx.media3.ui.AspectRatioFrameLayout.d;
        }
    }

    /**
     * The caller's state becomes kind, and it selects the branch run against this FrameLayout.
     */
    public SwitchRunnable(FrameLayout frameLayout, int state) {
        this.kind = state;
        this.target = frameLayout;
    }

    public SwitchRunnable(com.bumptech.glide.manager.k_2 target2, boolean value) {
        this.kind = 1;
        this.target = target2;
        this.flag = value;
    }
}
