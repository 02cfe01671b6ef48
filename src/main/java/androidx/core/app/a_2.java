package androidx.core.app;

import ir.tapsell.sdk.AdRepository;
import ir.tapsell.sdk.TapsellAdRequestListener;

/**
 * A deferred action whose body the kind picks; target holds what that kind works on.
 *
 * Kind 22 (target: an ad network zone repository): hands the oldest unused cached ad of the zone
 * to the listener waiting for it, which then stops waiting.
 * Kind 24 (target: a coroutine job): cancels the job.
 * Kind 5 (target: a billboard element): its disappear time came, so its view is hidden.
 * Kind 23 (target: an in-app message view): in a new activity, lays its web view out again and asks
 * the page for its rect; the answer's height shows the message (JsonResultCallback).
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22: {
                AdRepository repository = (AdRepository) target;
                TapsellAdRequestListener listener = repository.adListener;
                if (listener == null || repository.cachedSuggestionIds.isEmpty()) return;
                String adId = repository.cachedSuggestionIds.remove(0);
                repository.adListener = null;
                listener.onAdAvailable(adId);
                return;
            }
            case 5:
                ((billboard.BillboardElement) target).hideView();
                return;
            case 24:
                // Kind 24 (target: a coroutine job): the work's future was cancelled, so the job is too.
                ((kotlinx.coroutines.Job) target).cancel(null);
                return;
            case 23: {
                app.inapp.InAppMessageView view = (app.inapp.InAppMessageView) target;
                view.layoutWebView(view.getActivity());
                view.getWebView().evaluateJavascript("({rect: {height: document.body.scrollHeight}})",
                        new app.inapp.JsonResultCallback(view));
                return;
            }
            default:
                throw new UnsupportedOperationException("a_2 kind " + kind);
        }
    }
}
