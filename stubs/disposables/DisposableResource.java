// Stand-in: RxJava's Disposable of a resource held in an atomic slot, under the name the app's copy uses.
package disposables;

/** A resource held in an atomic slot until it is disposed or replaced. */
public interface DisposableResource extends Disposable {
}
