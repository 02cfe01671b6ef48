package androidx.emoji2.text;

import android.os.Handler;

import app.bridge.SwitchRunnable;
import ir.melderel.billingclient.util.DialogActivity;
import results.ResultHolder;

/**
 * A Runnable whose kind picks its action. Kind 11 (the billing dialog's install button, run on a
 * background executor): hands the device details holder and the dialog activity to the main
 * thread, where SwitchRunnable kind 11 fills the details and opens the page. Kind 16 (work run
 * on an executor for a callback future): unless the flag in first was set (the future was
 * cancelled), completes the completer in second with the result of the function in third.
 * Kind 13 (an in-app message's view, once the activity in second is laid out): lays its web view
 * out at the size the message may take and loads the page at the URL in third; the page reports
 * back through the view's JavaScript bridge.
 */
public final class k_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    public k_2(Object first, int kind, Object second, Object third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    public k_2(Object first, Object second, Object third) {
        this(first, 16, second, third);
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                if (((java.util.concurrent.atomic.AtomicBoolean) first).get()) return;
                app.futures.CompleterFuture future = ((app.futures.FutureCompleter) second).future;
                try {
                    Object result = ((kotlin.jvm.functions.Function0<?>) third).invoke();
                    if (future != null) future.complete(result);
                } catch (Throwable error) {
                    if (future != null) future.setException(error);
                }
                return;
            }
            case 13: {
                app.inapp.InAppMessageView view = (app.inapp.InAppMessageView) first;
                view.layoutWebView((android.app.Activity) second);
                view.getWebView().loadUrl((String) third);
                return;
            }
            case 11: {
                DialogActivity activity = (DialogActivity) first;
                ResultHolder holder = (ResultHolder) second;
                Handler uiHandler = (Handler) third;
                uiHandler.post(new SwitchRunnable(activity, 11, holder));
                return;
            }
        }
    }
}
