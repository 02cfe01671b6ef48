package components

import app.dispatch.DragHelperCallback
import billboard.CallbackReportQueue
import billboard.MoshiAdapterRegistration

/**
 * The billboard config store ("billboard-config") and the event queue, built once by whichever
 * caller needs them first. The config store is the one that DragHelperCallback.scheduler holds, so
 * every getter that builds it on first need shares the one store.
 */
object ComponentCache {
    var configStore: MoshiAdapterRegistration?
        get() = DragHelperCallback.scheduler
        set(value) {
            DragHelperCallback.scheduler = value
        }

    @JvmField
    var eventQueue: CallbackReportQueue? = null
}
