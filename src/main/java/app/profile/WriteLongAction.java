package app.profile;

import kotlin.jvm.functions.Function1;

public final class WriteLongAction implements Function1 {
    public final long timestamp;

    public WriteLongAction(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        q0.b_2 prefs = (q0.b_2) obj;
        prefs.c(SessionIndexStore.timestampKey, this.timestamp);
        return null;
    }
}
