package billboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The billboard's shared coroutine scope (DispatchLambda 4 starts the playable's controller on
 * it through DispatchAdapter.launchSafe). It runs on the main thread, as its work drives WebViews;
 * a failing job does not cancel the others.
 */
object CoroutineScopes {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
