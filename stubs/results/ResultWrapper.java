// Stand-in: an RxJava Completable operator over a source, picked by kind (1: the notification build callback's step), under the name the callback uses.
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
