package app.mediation;

import kotlin.jvm.functions.Function0;

public interface ReadyCallback {

    void notifyReady();

    /**
     * Takes a no-argument action; the implementation decides when it runs relative to notifyReady.
     */
    void runWhenReady(Function0 action);
}
