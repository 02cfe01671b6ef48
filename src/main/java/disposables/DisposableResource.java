package disposables;

/** A resource held in an atomic slot until it is disposed or replaced. */
public interface DisposableResource extends Disposable {
}
