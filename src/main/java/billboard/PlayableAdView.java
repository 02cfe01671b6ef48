/*
 * Shows a playable ad through a WebBridge hosted in a plain FrameLayout. showElement wires a
 * CallbackReportQueue with a JsBridge2, an error task and a loaded handler, stores the resulting
 * WebBridge in playable and loads tag2 into it. If view is not a FrameLayout, it reports a show
 * failure instead. pause and resume each pass a ControllerCallback to BillboardUtils.collectWith
 * on Dispatchers.dispatcher, and release destroys the bridge and clears playable.
 */
package billboard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.l_2;

import app.billboard.ConfigFetchFunction;
import ir.tapsell.mediation.core.internal.TapsellException;
import kotlin.Unit;
import app.lambda.SwitchLambda;
import app.billboard.support.BillboardUtils;

public final class PlayableAdView extends WebviewAdBase {
    public WebBridge playable;

    public final String tag2;

    public PlayableAdView(WebViewElementCommonParams adViewContext, String tag) {
        super(adViewContext);
        tag.getClass();
        this.tag2 = tag;
    }

    @Override
    public final void applyLayout(Context context, l_2 constraints) {
        // No constraints are applied; context is only null-checked.
        context.getClass();
    }

    @Override
    public final View createView(Context context) {
        context.getClass();
        return new FrameLayout(context);
    }

    @Override
    public final void hideView() {
    }

    @Override
    public final void pause() {
        BillboardUtils.collectWith(Dispatchers.dispatcher, new ThunkAdapter(new ControllerCallback(this, 2), 0));
    }

    @Override
    public final void release() {
        WebBridge iWebBridge = this.playable;
        if (iWebBridge != null) {
            iWebBridge.destroy();
        }
        // Clearing the field makes a second release skip destroy.
        this.playable = null;
    }

    @Override
    public final void resume() {
        BillboardUtils.collectWith(Dispatchers.dispatcher, new ThunkAdapter(new ControllerCallback(this, 3), 0));
    }

    @Override
    public final void showElement(Context context, kotlin.jvm.functions.Function0 adEventsListener) {
        context.getClass();
        View view = this.view;
        Unit unit = null;
        // unit stays null when view is missing or is not a FrameLayout, which triggers the failure
        // report below.
        FrameLayout frameLayout = view instanceof FrameLayout ? (FrameLayout) view : null;
        if (frameLayout != null) {
            CallbackReportQueue webBridgeBuilder = new CallbackReportQueue(context);
            // The third callback is a reference to Dispatchers.setPlayableReady.
            webBridgeBuilder.bridge = new JsBridge2(new OnAdCallback(this, 8, context), new ControllerCallback(this, 0), new ConfigFetchFunction(0, Dispatchers.instance, Dispatchers.class, "setPlayableReady", "setPlayableReady$billboard_unityRelease()V", 0, 4));
            webBridgeBuilder.container = frameLayout;
            webBridgeBuilder.onError = new AdActionTask(this, 15);
            webBridgeBuilder.onLoaded = new DispatchLambda(this, 4, adEventsListener, frameLayout);
            WebBridge iWebBridge = new WebBridge(webBridgeBuilder);
            // The bridge is stored before load, so a release during loading can still destroy it.
            this.playable = iWebBridge;
            iWebBridge.load(this.tag2);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            onShowFailure(new TapsellException("View not created on `Appear` call."));
        }
    }
}
