package app.push

import app.billboard.support.BillboardUtils
import app.logging.Logger2
import app.metrix.task.WorkScheduler
import app.tasks.FcmTokenRegistrationWorker
import push.FcmTokenStore

/**
 * The push token's registration: a new token is saved and handed to the analytics and attribution
 * parts, whose user messages carry it to the server; the registration task repeats this until the
 * token counts as synced.
 */
class FcmTokenManager(@JvmField val tokenStore: FcmTokenStore, private val scheduler: WorkScheduler) {

    /** The Firebase app that FcmTokenCallback.fetchToken asks for a token. */
    @JvmField
    var firebase: FirebaseState? = null

    fun saveToken(token: String) {
        if (token != tokenStore.savedToken()) {
            Logger2.instance.debug("FCM", "New FCM token saved", "Token" to token)
            tokenStore.saveToken(SyncStatus.GENERATED, token)
        }
    }

    /** Sends the saved token to the server; the state is SYNCED once it was handed on. */
    fun register() {
        val token = tokenStore.savedToken() ?: return
        tokenStore.setState(SyncStatus.SYNCING)
        BillboardUtils.registerPushToken(token)
        tokenStore.setState(SyncStatus.SYNCED)
    }

    /** A new token from the push service: saved, then registered by the registration task. */
    fun onNewToken(token: String) {
        saveToken(token)
        scheduler.schedule(FcmTokenRegistrationWorker(), null, null)
    }

    /** At start: a saved token that is not yet synced is registered again. */
    fun a() {
        val state = tokenStore.tokenState.get()
        if (tokenStore.savedToken() != null && state != SyncStatus.SYNCED) {
            scheduler.schedule(FcmTokenRegistrationWorker(), null, null)
        }
    }
}
