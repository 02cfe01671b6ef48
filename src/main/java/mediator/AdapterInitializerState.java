/*
 * Arms an adapter initialization watch. The constructor sets the one-shot flag and schedules a
 * task on the computation pool after the given duration, passing this object to it.
 */
package mediator;

import app.lambdas.MultiTaskLambda;
import app.mediation.ThreadPools;
import app.mediation.listener.AdEventListener;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer;
import app.device.Duration;

public final class AdapterInitializerState extends AdapterInitState {
    public final AdEventListener adNetwork;
    public final AdapterInitializer initializer;

    public AdapterInitializerState(AdEventListener adNetwork, AdapterInitializer adapterInitializer, Duration duration) {
        this.adNetwork = adNetwork;
        this.initializer = adapterInitializer;
        // Set before scheduling, so both the outcome callbacks and the scheduled task see an armed
        // latch.
        this.initialized = true;
        MultiTaskLambda lambda = new MultiTaskLambda(this, 28);
        ThreadPools.computationPool.schedule(duration, lambda);
    }
}
