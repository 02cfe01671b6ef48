package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import app.mediation.ExecutorHelpers
import app.mediation.MediationRegistry
import app.di.CoreComponent
import component.AdapterInitializerBase
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import app.mediation.listener.AdEventListener
import mediator.AdNetworkDescriptors
import mediator.AdapterInitializerState
import app.di.InstanceHolder
import app.provider.AdNetworkListener
import app.provider.ScopedProvider

/**
 * Adapters register a component only after Core and the mediator listener are available.
 */
abstract class AdapterInitializer<T : ScopedProvider> : AdapterInitializerBase() {

    lateinit var component: T

    /**
     * Initializes the component declared in [T], registers it, and calls the subclass implementation of  [initialize],
     * if an [AdNetworkConfig] exists for the [AdNetwork.Name] this [AdapterInitializer] is bound with.
     */
    @Throws(ComponentNotAvailableException::class)
    final override fun initialize(context: Context) {
        // Both lookups happen before any state changes, so a missing component leaves nothing
        // pending or registered.
        val coreComponent = MediationRegistry.getInitializer(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Core")

        val mediatorListener = MediationRegistry.getInitializer(AdEventListener::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Mediator")

        // component is lateinit, so reading it before this call throws.
        component = buildComponent(coreComponent, mediatorListener)
        AdNetworkDescriptors.pendingAdNetworks.add(adNetwork)

        MediationRegistry.register(
            adNetwork.name,
            componentType,
            component
        )

        // Runs off the calling thread. With no config for adNetwork, the subclass initialize is
        // never called, yet the network stays pending and registered.
        // The config is read once the enabled networks are applied (the setup's gate).
        ExecutorHelpers.executeComputation {
            val setup = InstanceHolder.adNetworkSetup()
            (setup.adapterCallbacks.first as json.poly.TaskExecutor).register {
                setup.getConfig(adNetwork)?.let { initialize(context, it, AdapterInitializerState(mediatorListener, this, it.timeout)) }
            }
        }
    }

    abstract val componentType: Class<T>

    abstract val adNetwork: AdNetwork.Name

    abstract fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkListener)

    /**
     * Builds and returns an instance of the [ScopedProvider] component needed by this adapter.
     *
     * @throws ComponentNotAvailableException if any of the required component dependencies are not already initialized before.
     */
    @Throws(ComponentNotAvailableException::class)
    abstract fun buildComponent(coreComponent: CoreComponent, mediatorListener: AdEventListener): T
}
