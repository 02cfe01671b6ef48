package app.device;

import billboard.ThunkAdapter;

import kotlin.jvm.functions.Function0;

import observe.ObserveUtils;

import subscription.BooleanStateHolder;

public final class InitGate {
    public boolean done;
    public final BooleanStateHolder waiters = new BooleanStateHolder();

    public final void open() {
        if (!done) {
            waiters.set(Boolean.TRUE);
        }
        done = true;
    }

    /** Runs the block once the gate is open; the state named is the one the gate opens at. */
    public final void whenState(String state, Function0 block) {
        runWhenOpen(block);
    }

    public final void runWhenOpen(Function0 block) {
        if (done) {
            block.invoke();
            return;
        }
        String[] tags = new String[0];
        ThunkAdapter callback = new ThunkAdapter(block, 1);
        ObserveUtils.subscribe(waiters, tags, callback);
    }
}
