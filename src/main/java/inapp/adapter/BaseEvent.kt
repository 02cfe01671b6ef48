package inapp.adapter

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * An analytics event as the parcel writer writes it (a [JsonParcel]): its name, data, type, message
 * id and time, each as a member of the open JSON object. app.events.EventWithMetaData adds its
 * "metaData" object after these.
 */
open class BaseEvent(
    @JvmField val name: String,
    @JvmField val data: Any?,
    @JvmField val type: String,
    @JvmField val messageId: String,
    @JvmField val timeMillis: Long,
) : JsonParcel {

    @Throws(java.io.IOException::class)
    open fun writeJson(moshi: Moshi, jsonWriter: JsonWriter) {
        jsonWriter.name("name").value(name)
        jsonWriter.name("data")
        moshi.adapter(Any::class.java).toJson(jsonWriter, data)
        jsonWriter.name("type").value(type)
        jsonWriter.name("messageId").value(messageId)
        jsonWriter.name("timeMillis").value(timeMillis)
    }

    override fun writeTo(moshi: Moshi, writer: JsonWriter) = writeJson(moshi, writer)
}
