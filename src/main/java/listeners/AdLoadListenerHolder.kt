package listeners

import app.dispatch.TaskRouter

/** The billboard's back-button tracker (ServiceLocator.provideTracker), built once. */
object AdLoadListenerHolder {
    @JvmField
    var instance: TaskRouter? = null
}
