package mediator

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * The ad networks whose adapter is part of the app: the initializer class of the network's
 * descriptor (AdNetwork.Name.getDescriptor) loads. Looked up once, on first use.
 */
object AdapterRegistry {
    val installedAdNetworks: Set<AdNetwork.Name> by lazy {
        AdNetwork.Name.values().filter { network ->
            val className = network.getDescriptor().clazzName
            className.isNotEmpty() && runCatching { Class.forName(className) }.isSuccess
        }.toSet()
    }
}
