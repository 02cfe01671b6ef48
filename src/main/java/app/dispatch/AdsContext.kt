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

    /**
     * The consent manager's role (SetUserConsentAction): the messaging a0_2 that applies consent
     * (consentHelper), the core's executor and the shared MultiHolder (dispatcher).
     */
    constructor(consentHelper: Any?, executor: Any?, dispatcher: Any?) : this(null, CONSENT, null, null) {
        this.consentHelper = consentHelper
        this.executor = executor as EventCounters
        this.dispatcher = dispatcher
    }

    @JvmField var consentHelper: Any? = null
    /** The consent role's executor: the core's EventCounters (its scheduler is mediator.CoreScheduler). */
    lateinit var executor: EventCounters
    @JvmField var dispatcher: Any? = null
    /** The mediator runtime's EventCounters (AdRequestManager adds its session listeners there). */
    @JvmField var counters: Any? = null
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

    companion object {
        const val CONSENT = 20
    }
}
