package ir.dorravo.internal.messaging.message

import app.analytics2.AnalyticsClient
import app.events.MessagingController
import components.ComponentRegistry
import ir.dorravo.Dispatcher
import ir.dorravo.internal.CoreLifecycle_Provider
import ir.dorravo.internal.SdkConfig_Provider
import messagestore.MessageInserter
import messagestore.PendingMessageStore
import time.Clock
import tracking.EventQueue

/** The store of messages to the server, with its send triggers, made once. */
object MessageCourier_Provider {
    private var instance: MessageInserter? = null

    @JvmStatic
    @Synchronized
    fun get(): MessageInserter = instance ?: run {
        val core = ComponentRegistry.coreComponent
        // The message type factories join core.moshi before the store takes its adapters.
        MessageRegistry_Provider.get()
        val controller = MessagingController(
            PendingMessageStore(SdkConfig_Provider.get(), core.moshi, core.context),
            EventQueue(),
            Clock(),
            core.userStore,
            Dispatcher(AnalyticsClient(core.userStore, core.moshi), core.moshi),
            CoreLifecycle_Provider.get(),
            core.taskScheduler,
            SdkConfig_Provider.get(),
            core.moshi,
        )
        MessageInserter(controller)
    }.also { instance = it }
}
