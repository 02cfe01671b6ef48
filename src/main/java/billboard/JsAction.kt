package billboard

import app.logging.AppLogger

/**
 * What the billboard page's JS bridge reports, logged off the bridge's call (SwitchLambda 6 posts
 * it): kind 0 a show failure with its reason.
 */
class JsAction(@JvmField val message: String, @JvmField val kind: Int) : Runnable {
    override fun run() {
        AppLogger.instance.warn("Billboard", "JsInterface", "The page reported an ad show failure", "Reason" to message)
    }
}
