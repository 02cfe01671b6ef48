/*
 * Hands out lazily created singletons for the billboard. Each provider creates the shared
 * ListenerRegistry on first need, builds its own object from it, and caches the result in a static
 * instance field that later calls return. inject then wires the full-screen activity from these
 * singletons.
 */
package billboard

import app.device2.PermissionUtils
import app.dispatch.AdLoadListener
import app.dispatch.TaskRouter
import app.time.DurationFormatter
import listeners.AdLoadListenerHolder
import dispatch.BackButtonClickNotifier
import dispatch.OrientationChangeNotifier
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity

object ServiceLocator : ShapeListener {

    @JvmStatic
    fun provideLogger(): AdLoadListener {
        // The registry in DurationFormatter.instance is shared with provideTracker, so whichever
        // provider runs first creates it and the other reuses it.
        if (PermissionUtils.instance == null) {
            if (DurationFormatter.instance == null) {
                DurationFormatter.instance = ListenerRegistry()
            }
            // Once set, the cached listener is returned as it is, even if the registry is later
            // replaced.
            PermissionUtils.instance = AdLoadListener(DurationFormatter.instance!!, 0, DurationFormatter.instance!!.presenters)
        }
        return PermissionUtils.instance!!
    }

    @JvmStatic
    fun provideTracker(): TaskRouter {
        if (AdLoadListenerHolder.instance == null) {
            if (DurationFormatter.instance == null) {
                DurationFormatter.instance = ListenerRegistry()
            }
            AdLoadListenerHolder.instance =
                TaskRouter(DurationFormatter.instance!!, 0, DurationFormatter.instance!!.backButtonHandlers)
        }
        return AdLoadListenerHolder.instance!!
    }

    /**
     * Fills the full-screen activity's dependencies: the shown ads, their state holder, and the
     * back-button and orientation listeners registered for each ad.
     */
    @JvmStatic
    fun inject(activity: FullScreenAdActivity) {
        activity.onboardAdsHolder = AdController.shownAds()
        activity.stateHolder = AdStateHolder.instance
        // The tracker's delegate is cast to a String-keyed map of callback lists, and any other
        // type makes the cast throw.
        activity.backButtonClickNotifier = BackButtonClickNotifier(provideTracker().delegate as LinkedHashMap<String, MutableList<() -> Unit>>)
        activity.orientationChangeNotifier = OrientationChangeNotifier.instance
    }
}

/** The billboard component under the names its parts look it up by. */
typealias BillboardComponentImpl = ServiceLocator
typealias BannerComponent = ServiceLocator
typealias ElementComponent = ServiceLocator
typealias ShapeListenerImpl = ServiceLocator
