package push

import android.content.Context
import app.push.SyncStatus
import reactive.Stream
import reactive.StreamObserver
import java.util.concurrent.atomic.AtomicReference

/**
 * The push token and how far its registration with the server got, kept in the SDK's preferences.
 */
class FcmTokenStore(context: Context) {
    private val preferences = context.getSharedPreferences("metrix_fcm_token", Context.MODE_PRIVATE)

    /** The registration state, read once from the preferences. */
    @JvmField
    val tokenState: AtomicReference<SyncStatus> = AtomicReference(
        preferences.getString(KEY_STATE, null)?.let { runCatching { SyncStatus.valueOf(it) }.getOrNull() } ?: SyncStatus.NO_TOKEN,
    )

    fun savedToken(): String? = preferences.getString(KEY_TOKEN, null)

    fun get(): String? = savedToken()

    @Synchronized
    fun saveToken(status: SyncStatus, token: String?) {
        tokenState.set(status)
        preferences.edit().putString(KEY_STATE, status.name).putString(KEY_TOKEN, token).apply()
    }

    fun setState(status: SyncStatus) = saveToken(status, savedToken())

    /** The registration state, as a one-value stream for the registration task. */
    val storedToken: Stream<SyncStatus> = object : Stream<SyncStatus>() {
        override fun subscribeActual(observer: StreamObserver<SyncStatus>) {
            observer.onNext(tokenState.get())
            observer.onComplete()
        }
    }

    companion object {
        const val KEY_TOKEN = "token"
        const val KEY_STATE = "state"
    }
}
