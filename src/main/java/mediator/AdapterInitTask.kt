package mediator

import android.content.Context
import app.di.InstanceHolder
import app.mediation.listener.AdEventListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer

/**
 * An ad network adapter's start that waits for the ad network configs (billboard.MultiCaseLambda 19
 * runs it on the shared holder's first gate, which AdNetworkSetup opens once the configs are in):
 * with a config for the initializer's network the adapter initializes with it, reporting to a
 * fresh AdapterInitializerState; without one nothing happens.
 */
class AdapterInitTask(
    private val listener: AdEventListener,
    private val initializer: AdapterInitializer<*>,
    private val context: Context,
) : () -> Any? {
    override fun invoke(): Any? {
        InstanceHolder.networkSetup?.getConfig(initializer.adNetwork)?.let {
            initializer.initialize(context, it, AdapterInitializerState(listener, initializer, it.timeout))
        }
        return Unit
    }
}
