/*
 * Hosts ad markup in a WebView inside a FrameLayout and connects the page's bridge, error and load
 * callbacks back to this element. Unless kind is 1, construction subscribes the element to a
 * shared event router. showElement then builds a WebController, and its onLoaded callback pushes
 * loadPayload to the page. Kind 0 uses one bridge and load routine and is the only kind that
 * forwards pause and resume; other kinds use a second set.
 */
package billboard

import app.webad.LazyInvoker as ActionLambda
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.l_2
import holders.RegistryHolder
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.sdk.q0_2
import app.lambda.SwitchLambda
import billboard.BillboardJsInterface as AdJsBridge
import billboard.JsBridge as ElementJsBridge
import billboard.OnAdCallback as ContextDispatchLambda

internal class BillboardView(options: WebViewElementCommonParams,
                             val adMarkup: String,
                             val loadPayload: String,
                             val kind: Int) : WebviewAdBase(options) {
    var webController: WebController? = null

    /**
     * Builds the AdRegistry and AdEventRouter only when none exist yet; later views reuse the
     * router kept in q0_2.i.
     */
    init {
        if (kind != 1) {
            if (q0_2.i == null) {
                if (RegistryHolder.instance == null) {
                    RegistryHolder.instance = AdRegistry()
                }
                val registry = RegistryHolder.instance
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                q0_2.i = AdEventRouter(registry, 4)
            }
            val router = q0_2.i as AdEventRouter?
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            // Registers this view under adId, so router events for that id reach it through
            // AdCallbackAdapter mode 0.
            router.subscribe(adId, AdCallbackAdapter(this, 0))
        }
    }

    override fun createView(context: Context): View = FrameLayout(context)

    override fun applyLayout(context: Context, constraints: l_2) {
    }

    override fun showElement(context: Context, callback: () -> Unit) {
        when (kind) {
            0 -> {
                // A null or non-FrameLayout view skips the block and leaves shown null.
                val shown = (view as? FrameLayout)?.let { layout ->
                    val builder = WebControllerBuilder(context)
                    val onMessage = ContextDispatchLambda(this, 0, context)
                    val onFailure = AdCallbackAdapter(this, 1)
                    builder.bridge = AdJsBridge(onMessage, onFailure)
                    builder.container = layout
                    builder.onError = AdCallbackAdapter(this, 2)
                    // Runs once the page has loaded: DispatchLambda kind 0 sends loadPayload,
                    // calls the caller's callback and plays the animations on the layout.
                    builder.onLoaded = DispatchLambda(this, 0, callback, layout)
                    val controller = WebController(builder)
                    webController = controller
                    controller.load(adMarkup)
                    // Returning Unit makes shown non-null exactly when a FrameLayout was present,
                    // which the check below relies on.
                    Unit
                }
                if (shown == null) {
                    onShowFailure(TapsellException("View not created on `Appear` call."))
                }
            }
            else -> {
                val shown = (view as? FrameLayout)?.let { layout ->
                    val builder = WebControllerBuilder(context)
                    val onMessage = ContextDispatchLambda(this, 7, context)
                    val action = ActionLambda(this, 20)
                    builder.bridge = ElementJsBridge(action, onMessage)
                    builder.container = layout
                    builder.onError = AdActionTask(this, 14)
                    // Kind 3 also sends Controller.impression before the payload and
                    // Controller.isDisplayed after the animations.
                    builder.onLoaded = DispatchLambda(this, 3, callback, layout)
                    val controller = WebController(builder)
                    webController = controller
                    controller.load(adMarkup)
                    Unit
                }
                if (shown == null) {
                    onShowFailure(TapsellException("View not created on `Appear` call."))
                }
            }
        }
    }

    override fun hideView() {
    }

    /**
     * Only kind 0 pages receive pause and resume messages; the safe call does nothing before
     * showElement or after release.
     */
    override fun pause() {
        if (kind == 0) {
            webController?.send("pause")
        }
    }

    override fun resume() {
        if (kind == 0) {
            webController?.send("resume")
        }
    }

    private fun noOp() {

    }

    private fun placeholder() {

    }

    private fun reserved() {
    }

    private fun stub() {
    }

    override fun release() {
        webController?.close()
        // Dropping the reference turns later pause, resume or release calls into no-ops.
        webController = null
    }
}
