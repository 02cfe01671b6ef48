package billboard

/**
 * What the full-screen activity reports about its ad: pause and resume go to the ad's pages and
 * elements through the notifiers, and clearState, once the activity is gone for good, destroys
 * the ad: its store releases it and the event hub announces the close and the destroy.
 */
class AdStateHolder {
    @JvmField
    val pauseNotifier = Notifier { adId ->
        AdController.shownAds().getAd(adId)?.getCurrentPage()?.components?.forEach { element ->
            if (element.lifecycleState == ViewState.ACTIVE) {
                element.pause()
                element.setLifecycleState(ViewState.ONSCREEN_PAUSED)
            }
        }
    }

    @JvmField
    val resumeNotifier = Notifier { adId ->
        AdController.shownAds().getAd(adId)?.getCurrentPage()?.let { ActionRunnable(it, 1).run() }
    }

    fun clearState(adId: String) {
        AdController.events().adCloses.emit(adId)
        destroy(adId)
    }

    /** The ad is destroyed (also a banner's, by its adapter's destroy): its listeners go, its store releases it. */
    fun destroy(adId: String) {
        AdController.events().adDestroys.emit(adId)
        AdController.shownAds().getAd(adId)?.release()
    }

    class Notifier(private val action: (String) -> Unit) {
        fun notifyAd(adId: String) = action(adId)
    }

    companion object {
        @JvmField
        val instance = AdStateHolder()
    }
}
