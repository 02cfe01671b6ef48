/*
 * Restores pending messages kept as JSON strings in preferences, or, for any other kind, schedules
 * a flush. Kind 0 parses each stored value into a StoredMessage. Parsed messages are added to the
 * store's pending additions, message ids and per-type counts. Each key that failed to parse gets a
 * MessageRemovedEvent, and a ConfigHolder carrying the highest DeliveryPolicy found is dispatched.
 * Any other kind checks the "sdkEnabled" remote setting before asking the flush scheduler to
 * schedule with PairList.DEFAULT.
 */
package app.events

import app.metrix.logging.Logger
import jobs.PairList
import app.metrix.store.MessageRemovedEvent
import com.squareup.moshi.JsonDataException
import inapp.adapter.DeliveryPolicy
import ir.dorravo.internal.messaging.message.MessageRestoreException
import ir.dorravo.internal.messaging.message.StoredMessage
import java.io.IOException

internal class PendingMessagesRestorer(private val owner: MessagingController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Restore the messages persisted in preferences and publish the highest delivery policy among them
                val store = owner.messageDao
                val allPrefs = store.preferences
                // configCopy ends up null whenever nothing should be published: no keys, every key
                // excluded, or an exception escaping the loop; only a non-null value is dispatched
                // at the end.
                var configCopy: DeliveryPolicy? = null
                try {
                    val keys = allPrefs.all.keys
                    val excluded = ArrayList<String>()
                    val messages = arrayListOf<StoredMessage>()
                    if (keys.isNotEmpty()) {
                        // Starts at WHENEVER so the first comparison has a value; a stored policy
                        // replaces it only when it is greater under DeliveryPolicy's ordering.
                        configCopy = DeliveryPolicy.WHENEVER
                        keys.forEach { key ->
                            val serializedMessage = allPrefs.getString(key, "")
                            // Null or blank values are skipped without being excluded, so they
                            // neither count toward the all-excluded check nor raise a removal
                            // event.
                            if (!serializedMessage.isNullOrBlank()) {
                                var message: StoredMessage? = null
                                try {
                                    message = store.storedMessageAdapter.fromJson(serializedMessage)
                                } catch (e: Exception) {
                                    // Only IOException and JsonDataException mark the key as
                                    // excluded; any other exception is rethrown to the outer
                                    // catch, which logs it and cancels the dispatch.
                                    if (e is IOException || e is JsonDataException) {
                                        Logger.analyticsLogger.warn(
                                                "EventStore", "Unable to recover persisted message",
                                                e,
                                                "Message Data" to serializedMessage
                                        )
                                        excluded += key
                                    } else {
                                        throw e
                                    }
                                }
                                message?.apply {
                                    messages += this
                                    val messageType = this.message.type
                                    // Per-type count, e.g. two restored messages of type 3 with no
                                    // earlier entry leave pendingCounts[3] at 2.
                                    store.pendingCounts[messageType] = store.pendingCounts.getOrElse(messageType) { 0 } + 1
                                    val thisPolicy = deliveryPolicy
                                    if (thisPolicy > configCopy!!) {
                                        configCopy = deliveryPolicy
                                    }
                                }
                            }
                        }
                        // Parsed messages join the pending additions and ids only after every key
                        // has been read.
                        store.pendingAdditions += messages
                        store.messageIds += messages.map { it.message.id }
                        Logger.analyticsLogger.info("EventStore",
                                "Restored ${keys.size} pending messages, will schedule with priority $configCopy",
                                "Message Types" to messages.groupBy { it.message.type }.map { it.key to it.value.size }.toMap()
                        )
                        // Each key whose value failed to parse is announced through changeSignal
                        // as a MessageRemovedEvent.
                        excluded.forEach { key ->
                            store.changeSignal.dispatch(MessageRemovedEvent(key))
                        }
                        // With three keys that all fail to parse, excluded.size equals keys.size,
                        // so nothing is dispatched; with one failure the policy found among the
                        // other two is still published.
                        if (excluded.size == keys.size) {
                            configCopy = null
                        }
                    } else {
                        configCopy = null
                    }
                } catch (e: Exception) {
                    Logger.analyticsLogger.error(
                            "Event",
                            MessageRestoreException("Restoring messages failed", e)
                    )
                    configCopy = null
                }
                configCopy?.let {
                    owner.requestBuilder.dispatch(ConfigHolder(it))
                }
            }
            else -> {
                // Schedule sending only while the SDK is enabled
                val remoteSettings = owner.remoteSettings
                // A missing "sdkEnabled" setting counts as enabled because the default is true.
                if (remoteSettings.getBoolean("sdkEnabled", true)) {
                    owner.flushScheduler.schedule(PairList.DEFAULT)
                }
            }
        }
    }
}
