package billboard

import android.content.Context
import android.widget.FrameLayout
import app.mediation.ExecutorHelpers
import ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException

/**
 * The web view of a web element (HTML billboard, playable): built from its builder, it creates a
 * ContentWebView with the builder's JavaScript bridge, loads the URL into it inside the
 * container, and reports the first outcome (loaded or failed) once through ResultHandler.
 * send and execute call the page's JavaScript; close removes and destroys the view.
 */
class WebBridge(builder: CallbackReportQueue) {
    @JvmField
    val context: Context = builder.taskHolder as Context

    @JvmField
    val javascriptInterface: NamedItem? = builder.bridge as NamedItem?

    @JvmField
    var containerView: FrameLayout? = builder.container as FrameLayout?

    @JvmField
    val viewState: Visibility = builder.resultFuture as Visibility

    @JvmField
    val errorCallback: ((Throwable) -> Any?)? = builder.onError as ((Throwable) -> Any?)?

    @JvmField
    val successCallback: ((Any?) -> Any?)? = builder.onLoaded as ((Any?) -> Any?)?

    @JvmField
    val loadHandler = ResultHandler(this, 1)

    @JvmField
    val failureHandler = ResultHandler(this, 0)

    @JvmField
    var state: LoadState = LoadState.IDLE

    /** The loaded web view, once the page has finished loading. */
    @JvmField
    var result: LoadResult? = null

    /** The view shown while the page loads, if any; hidden when the load fails (LazyInvoker kind 23). */
    @JvmField
    var loadingView: android.view.View? = null

    private var loading = false

    /** Creates the web view and starts loading the URL; the load handler adds it to the container. */
    fun load(url: String) {
        if (state != LoadState.IDLE || loading) {
            throw IllegalWebviewStateException("load", "state $state")
        }
        loading = true
        ExecutorHelpers.executeUi(MultiCaseLambda(this, 8, url, context))
    }

    /** Calls the page's function with the arguments given, as JSON text. */
    fun send(function: String, vararg arguments: String) {
        val call = function + arguments.joinToString(",", "(", ")") { org.json.JSONObject.quote(it) }
        ExecutorHelpers.executeUi { result?.evaluateJavascript(call, null) }
    }

    fun execute(function: String) = send(function)

    fun callJsFunction(function: String) = send(function)

    fun close() {
        state = LoadState.TERMINATED
        val closed = result ?: return
        result = null
        containerView?.removeView(closed)
        closed.destroy()
    }

    fun destroy() = close()
}

/** The web view of an element under the names its other callers use. */
typealias WebController = WebBridge
typealias BasicPoolHandler = WebBridge

/** A loaded page's web view, as the load handler receives it. */
typealias LoadResult = ContentWebView

/** Builds a WebBridge: the fields it reads are set on the builder before the bridge is made. */
typealias WebControllerBuilder = CallbackReportQueue
