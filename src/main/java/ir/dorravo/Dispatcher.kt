package ir.dorravo

import app.analytics2.AnalyticsClient
import config.ComponentLocator
import config.MoshiHolder
import ir.dorravo.internal.messaging.message.Message

/**
 * Sends a parcel of stored messages to the analytics server: the app, the user and each message's
 * JSON. True when the server took it.
 */
class Dispatcher(private val client: AnalyticsClient, private val moshi: MoshiHolder) {
    fun send(messages: List<Message>): Boolean {
        val parcel = mapOf(
            "appId" to ComponentLocator.appId,
            "userId" to client.sdkConfig.getUserId(),
            "messages" to messages.map { moshi.moshi.adapter(it.javaClass).toJsonValue(it) },
        )
        val response = client.service.postParcel(ComponentLocator.appId, parcel).execute()
        response.body()?.close()
        return response.isSuccessful
    }
}
