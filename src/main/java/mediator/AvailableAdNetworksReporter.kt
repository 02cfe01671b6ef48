/*
 * Logs which enabled ad networks have an installed adapter. When none do, it sends a warning;
 * otherwise it sends one urgent info event that marks each network as Installed or NotAvailable.
 */
package mediator

import mediator.AdNetworkDescriptors
import ir.tapsell.mediation.MediatorInitializer
import app.logging.AppLogger
import app.logging.Tag

class AvailableAdNetworksReporter(
    val initializer: MediatorInitializer
) : () -> Unit {
    override fun invoke() {
        // Fails if the mediator component has not been initialized yet
        initializer.mediatorComponent

        val components = (app.di.InstanceHolder.adNetworkSetup().enabledAdNetworks as List<ir.tapsell.mediation.adnetwork.config.AdNetworkConfig>)
        // Pairs each enabled config's name with whether AdapterRegistry lists it as installed,
        // keeping the enabled order.
        val availability = components.map { config ->
            config.name to AdapterRegistry.installedAdNetworks.contains(config.name)
        }

        // An empty enabled list and a list with no installed adapter both take this branch, so the
        // info event is sent only when at least one network is present.
        if (availability.isEmpty() || availability.none { it.second }) {
            val warning = AppLogger.warning()
            warning.message = "No ad-network installed in Tapsell"
            warning.addTags(Tag("Mediator"), Tag("Adapter"))
            warning.send()
            return
        }

        val event = AppLogger.info()
        event.message = "List of available AdNetworks"
        event.addTags(Tag("Mediator"), Tag("Adapter"))
        for ((adNetwork, exist) in availability) {
            event.putExtra(
                if (exist) "Installed" else "NotAvailable",
                adNetwork.name
            )
        }
        // Only the listing event is marked urgent; the warning above is sent without this flag.
        event.isUrgent = true
        event.send()
    }
}
