package app.inapp

import app.bridge.SwitchRunnable
import app.logging.Logger2
import app.transport.Schedulers
import app.rules.DisplayRules
import config.PersistentStore
import config.PersistentStoreFactory
import ir.dorravo.notification.messages.downstream.InAppMessage
import messaging.SecondProviderHolder

/**
 * The in-app messages: those received (kept across starts) and their display. A message is shown
 * over the current activity as soon as there is one; a message already displayed is not shown
 * again unless it allows duplicates.
 */
class InAppMessageManager(
    private val messageStore: InAppMessageRepository,
    private val activityTracker: InAppLifecycleTracker,
    displayRules: DisplayRules,
    renderer: SecondProviderHolder,
    storage: PersistentStoreFactory,
) {
    /** What in-app message actions run with. */
    @JvmField
    val actionContext: DisplayRules = displayRules

    /** Sends the in-app message reports (views, responses) to the server. */
    @JvmField
    val tracker: SecondProviderHolder = renderer

    /** The activity lifecycle tracker that shows and hides the messages. */
    @JvmField
    val lifecycleCallback: InAppLifecycleTracker? = activityTracker

    @JvmField
    val lock = Any()

    /** The messages received in this run, in order. */
    @JvmField
    val inMemoryMessages: MutableList<InAppMessage> = ArrayList()

    /** The ids of the messages already displayed; a view event is sent once per id. */
    @JvmField
    val displayedIds: MutableSet<String> = LinkedHashSet()

    /** The pages already seen, as message id plus page id. */
    @JvmField
    val pageImpressions: MutableSet<String> = LinkedHashSet()

    private val stored: PersistentStore<InAppMessage> =
        storage.create(STORE_NAME, InAppMessage::class.java, null, null)

    /** The messages kept from earlier runs. */
    val cachedMessages: List<InAppMessage>
        get() = stored.values()

    init {
        activityTracker.registerMessage(this)
    }

    fun addMessage(message: InAppMessage) {
        synchronized(lock) {
            if (inMemoryMessages.contains(message) && !message.allowDuplicates) return
            inMemoryMessages.add(message)
            stored.put(message.messageId, message)
        }
        Logger2.instance.debug("InAppMessageController", "In app message received", "Message Id" to message.messageId)
        SwitchRunnable(this, 14, message).run()
    }

    /** Views of the messages on screen (SwitchRunnable kind 14 clears their pendingShow). */
    val activeMessages: MutableList<InAppMessageView> = ArrayList()

    /** The waiting messages, and the step that shows the next one once an activity is current (SwitchRunnable kind 14). */
    val queue: MutableCollection<InAppMessage> get() = messageStore.messages
    fun processQueue() {
        if (activityTracker.currentActivity != null) showNext()
    }

    fun addMessages(messages: List<InAppMessage>) = messages.forEach { addMessage(it) }

    /** An activity came to the front: the next waiting message is shown on it. */
    fun onActivityAvailable() = showNext()

    /** Dismisses the message on screen, if any. */
    fun dismiss() {
        InAppMessageView.current?.dismiss(null)
    }

    private fun showNext() {
        val message = synchronized(lock) {
            messageStore.all().firstOrNull { !displayedIds.contains(it.messageId) || it.allowDuplicates }
        } ?: return
        messageStore.remove(message)
        // The show (SwitchRunnable kind 15) runs on the SDK's computation thread, whose worker
        // reports anything it throws.
        Schedulers.computationScheduler.scheduleDirect(SwitchRunnable(message, 15, message.content))
    }

    companion object {
        const val STORE_NAME = "in_app_messages"
    }
}
