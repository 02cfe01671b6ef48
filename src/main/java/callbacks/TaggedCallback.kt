package callbacks

import app.metrix.store.MessageRemovedEvent
import changes.MessageSent
import ir.dorravo.internal.messaging.message.Message
import messagestore.PendingMessageStore
import storeevents.StoredMessageAdded

/**
 * The message store's callbacks, picked by kind. 29 writes the collected store changes to the
 * store's preferences (an added message under its id, a sent or removed one deleted) and empties
 * the list. 13 is called when a message was refused because its type has too many pending.
 */
class TaggedCallback(private val target: Any?, private val kind: Int, private val store: PendingMessageStore) :
    (Any?) -> Unit, () -> Unit {
    override fun invoke(value: Any?) = invoke()

    override fun invoke() {
        when (kind) {
            29 -> {
                @Suppress("UNCHECKED_CAST")
                val changes = target as MutableList<Any?>
                val pending = synchronized(changes) { ArrayList(changes).also { changes.clear() } }
                val editor = store.preferences.edit()
                for (change in pending) {
                    when (change) {
                        is StoredMessageAdded -> editor.putString(change.message.message.id, store.storedMessageAdapter.toJson(change.message))
                        is MessageSent -> editor.remove(change.id)
                        is MessageRemovedEvent -> editor.remove(change.id)
                    }
                }
                editor.apply()
            }
            else -> android.util.Log.w("EventStore", "Message ${(target as Message).id} of type ${target.type} refused: too many pending")
        }
    }
}
