package app.mediation;

import kotlin.jvm.functions.Function0;

public interface ReadyCallback {

    void notifyReady();

    /**
     * Takes a no-argument action; the implementation decides when it runs relative to notifyReady.
     */
    void runWhenReady(Function0 action);

    /** The ready signal under the name the settings-mode trackers use. */
    default void flush() {
        notifyReady();
    }

    default void runOnDispatcher(Function0 action) {
        runWhenReady(action);
    }

    default void whenReady(Function0 action) {
        runWhenReady(action);
    }
}
