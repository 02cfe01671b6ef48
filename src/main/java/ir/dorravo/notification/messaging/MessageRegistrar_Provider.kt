/*
 * Lazily builds and caches one MessageRegistrar from MessageRegistry_Provider.get(), so every
 * later get() returns that same instance.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.MessageRegistry_Provider
import messaging.FirstProviderHolder as MessageRegistrar

object MessageRegistrar_Provider {

    private var instance: MessageRegistrar? = null

    fun get(): MessageRegistrar {
        if (instance == null) {
            instance = MessageRegistrar(MessageRegistry_Provider.get())
        }
        return instance!!
    }
}
