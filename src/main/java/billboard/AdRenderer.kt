package billboard

import android.support.v4.media.session.b_2
import android.widget.FrameLayout
import app.mediation.DependencyContainer
import app.mediation.adapter.AdImpression
import app.time.DurationFormatter

/**
 * Shows a cached billboard ad in a frame (billboard.MultiCaseLambda 3 and 7): the ad joins the
 * shown ads, and its presenter for the ad's type attaches to and starts drawing in the frame's
 * context; the show goes out on the hub. The caller announces the impression.
 */
class AdRenderer {
    fun render(adId: String, ad: AdConfig, frame: FrameLayout) {
        val shown = AdController.shownAds()
        shown.registerAd(adId, ad, frame)
        val presenter = shown.getAd(adId)
        presenter.attachView(frame.context)
        AdController.events().adShows.emit(adId)
        presenter.startDraw(frame.context)
    }
}

/**
 * What the full-screen show of MultiCaseLambda 3 and 7 works with: the ads loaded and not yet
 * shown, the app's context, the renderer and the shown ads' listener registry.
 */
object ShowDependencies {
    val pendingAds: Any get() = AdController.cache()
    val context: Any get() = (b_2.a_4 as DependencyContainer).context
    val renderer: Any = AdRenderer()
    val callbackRegistry: Any get() = ListenerBinder.registry
}

/** Registers a shown ad's impression, click, failure and close listeners on its impression. */
object ListenerBinder {
    val registry: Any
        get() {
            ServiceLocator.provideLogger()
            return DurationFormatter.instance!!
        }

    fun bind(adId: String, impression: AdImpression) = FillListener.bind(adId, impression)
}
