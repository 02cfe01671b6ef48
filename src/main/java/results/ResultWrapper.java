package results;

/** A result wrapped by the kind the caller gives (1: notification2.NotificationBuildCallback's step). */
public final class ResultWrapper {
    public final Object source;
    public final int kind;

    public ResultWrapper(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
