package ir.tapsell.sdk

import android.content.Context
import app.install2.GoogleServicesHelper
import app.install2.PackageInfoHelper
import app.mediation.EventCounters
import app.mediation.ServiceHolder
import app.singleton.ComponentDeferredSource
import app.singleton.Provider

/**
 * A factory of the core's object graph, chosen by kind. Kind 13 builds the Play services helper
 * (context, package info); kind 14 the WorkManager check's holder (task executor, context).
 */
class SdkProviderFactory(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : Provider {

    private fun value(source: Any?): Any? = (source as ComponentDeferredSource).get()

    override fun get(): Any? = when (kind) {
        13 -> GoogleServicesHelper(value(first) as Context, value(second) as PackageInfoHelper)
        14 -> ServiceHolder(value(first) as EventCounters, value(second) as Context)
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }
}
