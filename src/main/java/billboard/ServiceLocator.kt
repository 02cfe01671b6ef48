package billboard

import app.device2.PermissionUtils
import app.dispatch.AdLoadListener
import app.dispatch.TaskRouter
import app.time.DurationFormatter
import listeners.AdLoadListenerHolder

object ServiceLocator : ShapeListener {

    /**
     * Creates the logger on first use, creating the shared ListenerRegistry first if needed.
     * provideTracker wraps that same registry, so both see one set of listeners.
     */
    fun provideLogger(): AdLoadListener {
        if (PermissionUtils.instance == null) {
            if (DurationFormatter.instance == null) {
                DurationFormatter.instance = ListenerRegistry()
            }
            PermissionUtils.instance = AdLoadListener(DurationFormatter.instance!!)
        }
        return PermissionUtils.instance!!
    }

    fun provideTracker(): TaskRouter {
        if (AdLoadListenerHolder.instance == null) {
            if (DurationFormatter.instance == null) {
                DurationFormatter.instance = ListenerRegistry()
            }
            AdLoadListenerHolder.instance =
                TaskRouter(DurationFormatter.instance!!)
        }
        return AdLoadListenerHolder.instance!!
    }
}
