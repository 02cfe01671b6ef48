package billboard

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * The web billboard element's callbacks, by kind (written from BillboardView's and
 * BillboardJsInterface's callers):
 * - 0: an event the ad's router hands this element: a String names a page function to call.
 * - 1: the page's JS bridge reports a failure (a message): the element fails to show.
 * - 2: the web view fails to load (a Throwable): the element fails to show.
 */
internal class AdCallbackAdapter(@JvmField val view: BillboardView, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> if (value is String) view.webController?.send(value)
            1 -> view.onShowFailure(TapsellException(value?.toString() ?: "Web page failed."))
            else -> view.onShowFailure(
                TapsellException((value as? Throwable)?.message ?: value?.toString() ?: "Web page failed to load."),
            )
        }
    }
}
