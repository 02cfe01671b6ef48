// Stand-in: RxJava's Disposable, under the name the app's copy uses.
package disposables;

/** A resource or scheduled task that can be cancelled. */
public interface Disposable {
    void dispose();
}
