package components

import billboard.CallbackReportQueue
import billboard.MoshiAdapterRegistration

/**
 * The billboard config store ("billboard-config") and the event queue, built once: by the
 * initializer or by the first AdController call that needs them, whichever comes first.
 */
object ComponentCache {
    @JvmField
    var configStore: MoshiAdapterRegistration? = null

    @JvmField
    var eventQueue: CallbackReportQueue? = null
}
