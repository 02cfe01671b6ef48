// Stand-in: RxJava's Completable.complete() (CompletableEmpty.INSTANCE), under the name the notification build callback uses.
package results;

/** A result that is already complete and holds nothing (no step to run). */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
