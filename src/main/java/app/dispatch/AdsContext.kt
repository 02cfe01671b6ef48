package app.dispatch

import android.content.Context
import app.mediation.EventCounters
import app.mediation.SettingsStore
import app.singleton.ComponentDeferredSource
import app.singleton.Provider
import scheduler.TaskScheduler

/**
 * A factory of the core's object graph, chosen by kind. Kind 10 builds the task scheduler from the
 * context, the task executor and the settings store.
 */
class AdsContext(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Provider<Any?> {

    /** The billboard's show role: the app context and the page reporter; the ads by id in [registry]. */
    constructor(context: Any?, reporter: Any?) : this(context, 0, reporter, null)

    @JvmField var registry: Any? = null
    /** The billboard's pause root view. */
    @JvmField var root: Any? = null
    val context: Any? get() = first

    fun invalidStateError(step: String): Throwable =
        ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException("Billboard ad was not found on `$step` call")

    override fun get(): Any? = when (kind) {
        10 -> TaskScheduler(
            (first as ComponentDeferredSource).get() as Context,
            (second as ComponentDeferredSource).get() as EventCounters,
            (third as ComponentDeferredSource).get() as SettingsStore,
        )
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }
}
