package ir.dorravo

import android.content.Context
import subscription.BooleanStateHolder
import java.util.UUID

/**
 * The SDK's user: the user id that requests to the gateway name and the user attributes the app
 * sets. The id is made once, on the first start, and kept in the SDK's preferences.
 */
class UserAttributeStore(context: Context) : d_2 {
    private val preferences = context.getSharedPreferences("metrix_user", Context.MODE_PRIVATE)

    /** The attributes set for this user, sent with the user's messages. */
    val userAttributes: MutableMap<String, String> = LinkedHashMap()

    /** Told the new id when the user id is made. */
    @JvmField
    val listeners = UserIdListeners()

    override fun getUserId(): String = preferences.getString(KEY_USER_ID, null) ?: ensureUserId()

    @Synchronized
    fun ensureUserId(): String {
        preferences.getString(KEY_USER_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_USER_ID, id).apply()
        listeners.changes.emit(id)
        return id
    }

    class UserIdListeners {
        @JvmField
        val changes = BooleanStateHolder()
    }

    /** billboard.TapsellActionInvoker 18 (setUserCustomId): the stored custom user id. */
    fun c(): String = preferences.getString(KEY_CUSTOM_ID, "") ?: ""

    /** The custom-id preference (written through config.PreferenceSetter.set). */
    @JvmField
    val i = StringPref(KEY_CUSTOM_ID)

    /** The pending custom-id preference. */
    @JvmField
    val j = StringPref(KEY_CUSTOM_ID_PENDING)

    /** The user-id state (an AutomationUserIdState name). */
    @JvmField
    val f = StateHolder(StringPref(KEY_USER_ID_STATE))

    /** Tells the listeners that the user's id changed. */
    fun a() {
        listeners.changes.emit(getUserId())
    }

    inner class StringPref(val key: String) : config.ValueSetter {
        override fun set(value: Any?) {
            preferences.edit().putString(key, value as String?).apply()
        }
    }

    class StateHolder(@JvmField val statePref: config.ValueSetter)

    companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_CUSTOM_ID = "custom_user_id"
        const val KEY_CUSTOM_ID_PENDING = "custom_user_id_pending"
        const val KEY_USER_ID_STATE = "user_id_state"
    }
}
