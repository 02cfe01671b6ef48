package ir.dorravo.internal.messaging

import com.squareup.moshi.Json
import ir.dorravo.internal.messaging.message.SystemEvent

/** The device's push token, sent to the attribution server when the app sets it. */
data class FCMToken(@Json(name = "token") val token: String) : SystemEvent("fcmToken")
