/*
 * Bridge object exposed to a page's JavaScript. Page calls for a click or a show failure are
 * forwarded to the UI executor, and a show success schedules BillboardAction.webViewShown on the
 * computation executor.
 */
package billboard;

import android.webkit.JavascriptInterface;

import app.lambda.SwitchLambda;
import app.mediation.ExecutorHelpers;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BillboardJsInterface implements NamedItem {
    public final AdCallbackAdapter logHandler;
    public final Lazy lazyName;
    public final OnAdCallback adHandler;

    public BillboardJsInterface(OnAdCallback log, AdCallbackAdapter handler) {
        this.adHandler = log;
        this.logHandler = handler;
        this.lazyName = LazyKt.lazy(BillboardAction.billboardLookup);
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so the work moves to the UI
     * executor; the lambda receives handler before name.
     */
    @JavascriptInterface
    public final void click(String name, String handler) {
        ExecutorHelpers.executeUi(new MultiCaseLambda(this, 1, handler, name));
    }

    @JavascriptInterface
    public final void onAdShowFailure(String reason) {
        ExecutorHelpers.executeUi(new SwitchLambda(this, 6, reason));
    }

    @JavascriptInterface
    public final void onAdShowSuccess() {
        ExecutorHelpers.executeComputation(BillboardAction.webViewShown);
    }

    @Override
    public final String getName() {
        return "BillboardJSInterface";
    }
}
