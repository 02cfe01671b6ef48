// Stand-in: RxJava's CompositeException of two errors, under the name MultiHolder's single operator uses.
package errors;

/** Two errors that happened together: the first, and the one raised while handling it. */
public final class CombinedException extends RuntimeException {
    public final Throwable first;
    public final Throwable second;

    public CombinedException(Throwable first, Throwable second) {
        super(first.toString() + "; " + second, first);
        this.first = first;
        this.second = second;
    }
}
