package components

import android.content.Context
import app.logging.AppLogger
import billboard.AdConfig
import billboard.AdController
import billboard.BillboardEvents

/**
 * The lifecycle log of billboard ads: one debug line for each request, load, fill, show, close and
 * destroy that the event hub carries (its LifecycleListeners pass the step).
 */
class AdLifecycleObserver(
    @JvmField val context: Context,
    @JvmField val events: BillboardEvents,
    @JvmField val controller: AdController,
) {
    fun onLifecycleEvent(step: Int, value: Any?) {
        val adId = if (value is AdConfig) value.id else value.toString()
        val what = when (step) {
            0 -> "Billboard ad requested"
            1 -> "Billboard ad loaded"
            2 -> "Billboard ad filled"
            3 -> "Billboard ad shown"
            4 -> "Billboard ad closed"
            else -> "Billboard ad destroyed"
        }
        AppLogger.debug("Billboard", "Lifecycle", what, "Id" to adId)
    }
}
