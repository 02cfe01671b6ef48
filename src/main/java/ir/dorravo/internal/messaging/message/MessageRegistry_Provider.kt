package ir.dorravo.internal.messaging.message

import components.ComponentRegistry
import messagestore.MessageAdapters

/** The polymorphic adapters of the messages to the server, made once. */
object MessageRegistry_Provider {
    private var instance: MessageAdapters? = null

    @JvmStatic
    fun get(): MessageAdapters = instance ?: MessageAdapters(ComponentRegistry.coreComponent.moshi).also { instance = it }
}
