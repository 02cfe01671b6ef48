package billboard

import app.time.DurationFormatter
import components.DisplayTracker
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import scheduler.TaskScheduler

/**
 * A billboard component following one stream of the event hub (or of a debouncer); the kind picks
 * the component and what it does with each value:
 * - 0: the back-button tracker, on a destroy: the ad's back-button handlers are dropped.
 * - 13: the presenter log, on a destroy: the ad's presenter actions are dropped.
 * - 5: the callback handler, on a request: it starts following the ads' events.
 * - 9: the event queue's debouncer went quiet: the event poster is scheduled with
 *   "eventRequestRetryCount" retries (2 by default).
 * - 6: the callback report queue's debouncer went quiet: the report poster is scheduled.
 * - 18: the display tracker, on an impression.
 * - 11: the installed-package role, on a request: it keeps nothing for requests.
 */
class ChannelListener(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (DurationFormatter.instance)?.backButtonHandlers?.remove(value as String)
            13 -> (DurationFormatter.instance)?.presenters?.remove(value as String)
            5 -> (target as AdCallbackHandler).onAdRequested(value as String)
            9 -> {
                val queue = target as CallbackReportQueue
                val retryCount = (queue.config as MoshiAdapterRegistration).getInt(2, "eventRequestRetryCount")
                (queue.taskScheduler as TaskScheduler).schedule(EventPosterTaskSpec(retryCount))
            }
            6 -> ((target as CallbackReportQueue).taskScheduler as TaskScheduler).schedule(BackgroundTaskSpec.callbackReport)
            18 -> (target as DisplayTracker).onImpression(value as String)
            else -> Unit
        }
    }
}
