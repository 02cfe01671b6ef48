/*
 * Exposes methods to page JavaScript under the name "JSInterface". Each call becomes a task handed
 * to the UI or computation executor, so it does not run on WebView's background bridge thread. The
 * fields hold the write function, controller callback and config fetch function for those tasks.
 */
package billboard;

import android.webkit.JavascriptInterface;

import app.billboard.ConfigFetchFunction;
import app.mediation.ExecutorHelpers;

public final class JsBridge2 implements NamedItem {

    public final JsonWriteFunction context;
    public final ConfigFetchFunction navigator;
    public final ControllerCallback controller;

    public JsBridge2(JsonWriteFunction context, ControllerCallback controller, ConfigFetchFunction navigator) {
        this.context = context;
        this.controller = controller;
        this.navigator = navigator;
    }

    /** The message callback that also handles the page's clicks (MultiCaseLambda 6). */
    public final OnAdCallback getClickAction() {
        // The write function passed in must also implement OnAdCallback, or this cast throws
        // ClassCastException.
        return (OnAdCallback) context;
    }

    @JavascriptInterface
    public final void close() {
        ExecutorHelpers.executeUi(new WebviewCallback(this, 0));
    }

    @Override
    public final String getName() {
        return "JSInterface";
    }

    @JavascriptInterface
    public final void isReady() {
        ExecutorHelpers.executeComputation(new WebviewCallback(this, 1));
    }

    @JavascriptInterface
    public final void startIntent(String action, String dataUri, String packageFilter, String className, String componentFilter) {
        // Only the first four arguments are null-checked; componentFilter may be null.
        action.getClass();
        dataUri.getClass();
        packageFilter.getClass();
        className.getClass();
        ExecutorHelpers.executeUi(new MultiCaseLambda(action, dataUri, this, packageFilter, className, componentFilter, 6));
    }
}
