/*
 * Runs one setup step of the notification subsystem when invoked, chosen by the step number given
 * at construction. Step 0 attaches the notification lifecycle as an observer of the process-wide
 * lifecycle, and every other value wires the message dispatcher's config to its message streams.
 * Both branches read initializer.notificationComponent inside run before any _Provider.get()
 * lookup, so that read must stay ahead of the lookups. The second branch makes two tagged
 * subscriptions through DurationFormatter and four subscribeToMessages calls, and the dispatcher
 * gets DispatcherCallback objects whose indices 0 to 9 are each used once.
 */
package app.bridge2

import androidx.lifecycle.ProcessLifecycleOwner

import app.handlers.MessageHandlers
import app.messages.DispatcherCallback
import protostream.ProtoStreamWriter as MessageParser
import app.router.ParserAction
import app.time.DurationFormatter
import app.transport.Schedulers

import ir.dorravo.notification.NotificationInitializer
import ir.dorravo.notification.NotificationLifecycle_Provider
import ir.dorravo.notification.messages.MessageDispatcher_Provider

/**
 * Step 0 registers the notification lifecycle with the process lifecycle;
 * any other step wires the message dispatcher's callbacks.
 */
internal class NotificationSetupAction(
    private val initializer: NotificationInitializer,
    private val step: Int
) : () -> Unit {
    override fun invoke() {
        when (step) {
            0 -> {
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                initializer.run {
                    notificationComponent
                }
                lifecycle.addObserver(NotificationLifecycle_Provider.get())
            }
            else -> {
                initializer.run {
                    notificationComponent
                }
                val messageDispatcher = MessageDispatcher_Provider.get()
                val messageRouter = messageDispatcher.config

                DurationFormatter.subscribeTagged(
                    messageRouter.cache.observe(Schedulers.computationScheduler),
                    arrayOf("Messaging"),
                    MessageHandlers.ON_ERROR,
                    DispatcherCallback(messageDispatcher, 1)
                )

                // The same parser instance goes both to observeMessages and to ParserAction, so
                // the stream and the action share one parser; observeMessages gets null as its
                // second argument.
                val parser = MessageParser(61, MessageHandlers.TYPE_61_PARSER)
                DurationFormatter.subscribeTagged(
                    messageRouter.observeMessages(parser, null),
                    arrayOf("Messaging"),
                    ParserAction(parser, 0),
                    DispatcherCallback(messageDispatcher, 2)
                )

                // Each remaining message type gets a fresh parser and its own pair of callback
                // indices, and type 100 pairs index 9 with index 0, which wraps the numbering
                // round.
                messageRouter.subscribeToMessages(
                    MessageParser(1),
                    DispatcherCallback(messageDispatcher, 3),
                    DispatcherCallback(messageDispatcher, 4)
                )
                messageRouter.subscribeToMessages(
                    MessageParser(30),
                    DispatcherCallback(messageDispatcher, 5),
                    DispatcherCallback(messageDispatcher, 6)
                )
                messageRouter.subscribeToMessages(
                    MessageParser(34, MessageHandlers.TYPE_34_PARSER),
                    DispatcherCallback(messageDispatcher, 7),
                    DispatcherCallback(messageDispatcher, 8)
                )
                messageRouter.subscribeToMessages(
                    MessageParser(100, MessageHandlers.TYPE_100_PARSER),
                    DispatcherCallback(messageDispatcher, 9),
                    DispatcherCallback(messageDispatcher, 0)
                )
            }
        }
    }
}
