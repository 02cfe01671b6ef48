package disposables;

/** The handle an observer receives on subscription; disposing it cancels the subscription. */
public interface CancelHandle extends Disposable {
}
