/*
 * Handles one web-view event by case. Case 0 asks the page's script to toggle mute and does
 * nothing when there is no controller. Case 1 reports a show failure built from a String message.
 * Any other case reports a failure with the Throwable as its cause.
 */
package billboard

import ir.tapsell.mediation.core.internal.TapsellException

internal class WebviewEventHandler(private val _case: Int, private val webviewAd: BillboardView) :
    (Any?) -> Unit {
    override fun invoke(message: Any?) {
        when (_case) {
            0 -> {
                webviewAd.webController?.callJsFunction("toggleMuteState")
            }
            1 -> {
                val error: TapsellException =
                    TapsellException("Webview ad show failure: " + message as String)
                webviewAd.onShowFailure(error)
            }
            else -> {
                val error: TapsellException =
                    TapsellException("Javascript load failure", message as Throwable)
                webviewAd.onShowFailure(error)
            }
        }
    }

}
