package app.dispatch

import app.mediation.EventCounters
import app.mediation.IdHolder
import app.mediation.MoshiPreferenceStore
import app.mediation.ServiceContainer
import app.singleton.ComponentDeferredSource
import app.singleton.Provider
import app.userid.UserIdProvider
import scheduler.TaskScheduler

/**
 * A factory of the core's object graph, chosen by kind. Kind 7 builds a user id provider (executor,
 * id store, scheduler, config); kind 6 the config provider (scheduler, config, executor, user id
 * provider).
 */
class CacheConfig(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Provider {

    private fun value(source: Any?): Any? = (source as ComponentDeferredSource).get()

    override fun get(): Any? = when (kind) {
        7 -> UserIdProvider(
            value(first) as EventCounters,
            value(second) as IdHolder,
            value(third) as TaskScheduler,
            value(fourth) as MoshiPreferenceStore,
        )
        6 -> ServiceContainer(
            value(first) as TaskScheduler,
            value(second) as MoshiPreferenceStore,
            value(third) as EventCounters,
            value(fourth) as UserIdProvider,
        )
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }
}
