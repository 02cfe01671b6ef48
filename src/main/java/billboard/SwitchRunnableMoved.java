package billboard;

// Moved from billboard/SwitchRunnable.java: cannot compile as written (kind 1 calls glide's
// Util.a() and its connectivity monitor internals k_2/l_2 under obfuscated names, kind 2 reads
// media3-ui AspectRatioFrameLayout's private field d, kind 3 runs play-services-measurement
// internals p5.w1_2/d1_2/o0_2); nothing in the tree builds SwitchRunnable with those kinds or
// calls these constructors. Stays in excluded-sources.txt.

import com.bumptech.glide.util.Util;

final class SwitchRunnableMoved implements Runnable {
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

    public SwitchRunnable(com.bumptech.glide.manager.k_2 target2, boolean value) {
        this.kind = 1;
        this.target = target2;
        this.flag = value;
    }
}
