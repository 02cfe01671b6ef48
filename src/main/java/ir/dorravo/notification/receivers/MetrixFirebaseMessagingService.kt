/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message's data map gets a
 * google.message_id entry and is then passed to b_2.t, and each new token is passed to
 * BillboardUtils.registerPushToken.
 */
package ir.dorravo.notification.receivers

import android.support.v4.media.session.b_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.billboard.support.BillboardUtils

/**
 * FirebaseMessagingService is a service to handle incoming FCM (Firebase Cloud Messaging) events.
 */
class MetrixFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data.apply {
            // The !! throws if the message's intent carries no extras.
            val bundle = message.toIntent().extras!!
            val googleId = bundle.getString("google.message_id")
            // Uses the google.message_id extra when present and otherwise the message_id extra, so
            // b_2.t finds the id under one key; the value is null if neither extra is set.
            put("google.message_id", googleId ?: bundle.getString("message_id"))
        }
        b_2.t(data)
    }

    override fun onNewToken(token: String) {
        BillboardUtils.registerPushToken(token)
    }
}
