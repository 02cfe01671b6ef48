package ir.dorravo.notification.network

import api.GatewayClient
import ir.dorravo.notification.di.MetrixMoshi_Provider

/** The gateway client (in-app messages), made once. */
object NetworkCourier_Provider {
    private var instance: GatewayClient? = null

    @JvmStatic
    fun get(): GatewayClient = instance ?: GatewayClient(MetrixMoshi_Provider.get()).also { instance = it }
}
