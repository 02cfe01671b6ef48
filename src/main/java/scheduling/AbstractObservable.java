package scheduling;

import ir.tapsell.sdk.DelegateAccessor;
import app.support.SdkHelpers;

public abstract class AbstractObservable implements ObservableSource {
    @Override
    public final void subscribe(CompletableObserver observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            // NullPointerException passes through unchanged, so callers see it exactly as thrown.
            throw ex;
        } catch (Throwable ex) {
            // Fatal errors escape here before any reporting or wrapping.
            DelegateAccessor.rethrowFatalError(ex);
            SdkHelpers.reportUndeliverable(ex);
            // Any other failure is reported, then wrapped in a NullPointerException, the only
            // exception type this method passes out.
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * Implement this method in subclasses; anything it throws other than a
     * NullPointerException is reported and rethrown wrapped in one.
     */
    public abstract void subscribeActual(CompletableObserver observer);
}
