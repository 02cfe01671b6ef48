/*
 * Wires the legacy network into mediation in two steps. initialize starts the Tapsell SDK with the
 * configured key and then hands the subclass's adapter registry to the listener. buildComponent
 * checks that a Session initializer is registered, stores the core and mediator components in
 * PermissionUtils, adds a GDPR manager and returns a DefaultListener. A subclass that reads
 * PermissionUtils.coreComponent while building its registry depends on buildComponent having set
 * it first.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Application
import android.content.Context
import app.ads.AdapterListener
import app.ads.DefaultListener
import app.mediation.MediationRegistry
import app.di.CoreComponent
import app.device2.PermissionUtils
import app.mediation.listener.AdEventListener
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.adapter.legacy.gdpr.LegacyGdprManager
import ir.tapsell.sdk.Tapsell
import mediator.adapterGdprManagers
import app.provider.AdNetworkListener
import app.mediation.adapter.AdapterRegistry
import app.session.SessionComponent

abstract class AbstractLegacyInitializer :
    AdapterInitializer<AdapterListener>() {

    override val adNetwork = AdNetwork.Name.Legacy

    override val componentType = AdapterListener::class.java

    abstract fun createAdapterRegistry(): AdapterRegistry

    override fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkListener) {
        // Tapsell.initialize needs an Application. If applicationContext is not one, the as? cast
        // yields null and failure is reported instead.
        val appContext = context.applicationContext as? Application
        if (appContext != null) {
            Tapsell.initialize(appContext, config.key)
            // The registry is built only after the SDK call returns, so its adapters are created
            // after initialization.
            listener.onInitialized(createAdapterRegistry())
        } else {
            listener.onInitializationFailed("Could not get application context needed to initialize.")
        }
    }

    override fun buildComponent(
        core: CoreComponent,
        mediator: AdEventListener
    ): AdapterListener {
        // The session component has to be available before this adapter can be built
        MediationRegistry.getInitializer(SessionComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Session")
        // These are shared static slots; LegacyInitializer casts coreComponent to
        // DependencyContainer to get the context for its adapters.
        PermissionUtils.coreComponent = core
        PermissionUtils.mediatorComponent = mediator
        // Each call to buildComponent adds another LegacyGdprManager instance.
        adapterGdprManagers.add(LegacyGdprManager())
        return DefaultListener()
    }



}
