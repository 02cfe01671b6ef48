/*
 * Converts in-app messages between JSON and objects with Moshi, switching on kind. For any kind
 * other than 0, fromJson reads the raw JSON tree with readJsonValue and casts fields out of the
 * resulting map to build an InAppMessage, then sets its position and redisplay stats. toJson
 * writes id, campaignId, url and a redisplayStats object through the String adapter held in
 * adapter. Kind 0 refuses to read and writes a JsonParcel inside an object, passing it the Moshi
 * instance.
 */
package inapp.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.wrappers.ParcelUnsupportedException
import app.inapp.DisplayPosition
import app.inapp.InAppMessageDisplayStats
import ir.dorravo.notification.inapp.InAppMessageContent
import ir.dorravo.notification.messages.downstream.InAppMessage
import app.metrix.logging.AnalyticsLogger
import java.io.IOException

/**
 * Kind 0 only writes [JsonParcel] values and holds the [Moshi] instance;
 * any other kind reads and writes [InAppMessage]s.
 */
class InAppMessageJsonAdapter(
    moshi: Moshi,
    val kind: Int,
) : JsonAdapter<Any?>() {

    /**
     * Holds a non-null String adapter for kind 1 and the Moshi instance for every other kind;
     * toJson casts it back to the type its branch expects.
     */
    val adapter: Any = when(kind) {
        1 -> moshi.adapter(String::class.java).nonNull()
        else -> moshi
    }

    override fun fromJson(reader: JsonReader): Any? {
        when(kind) {
            // Kind 0 is write-only, so reading it always throws.
            0 -> throw ParcelUnsupportedException("Parcel Json parsing is not supported")
            else -> {
                return try {
                    // readJsonValue yields maps, lists, strings, doubles, booleans or null. A JSON
                    // null becomes an empty map, so the required String casts below throw for it.
                    when (val data = reader.readJsonValue() ?: emptyMap<String, Any>()) {
                        is Map<*, *> -> {
                            with(data) {
                                // id, campaignId and url must be present strings or the cast
                                // throws. Moshi reads every JSON number as a Double, so a duration
                                // of 3000 arrives as 3000.0 and becomes 3000L. A missing drag flag
                                // defaults to false.
                                InAppMessage(
                                    messageId = get("id") as String,
                                    campaignId = get("campaignId") as String,
                                    content = InAppMessageContent(
                                        url = get("url") as String,
                                        displayDuration = (get("duration") as Double?)?.toLong(),
                                        dragToDismissEnabled = (get("should_vertical_drag_dismiss") as Boolean?)
                                            ?: false),
                                ).also { inAppMessage ->
                                    val alignment = get("alignment") as String?
                                    alignment?.let {
                                        // Set only when alignment is present. An unknown value
                                        // throws RuntimeException, which the IOException catch
                                        // below does not wrap.
                                        inAppMessage.content.modalPosition =
                                            when (it) {
                                                "FULL_SCREEN" -> DisplayPosition.FULL_SCREEN
                                                "TOP" -> DisplayPosition.TOP_BANNER
                                                "CENTER" -> DisplayPosition.CENTER_MODAL
                                                "BOTTOM" -> DisplayPosition.BOTTOM_BANNER
                                                else -> throw RuntimeException("wrong alignment value")
                                            }
                                    }
                                    // Stats are always replaced with a fresh object. limit and
                                    // delay are read as strings, so "limit": "3" gives
                                    // displayLimit 3. A missing redisplayStats map leaves the
                                    // fresh object as constructed.
                                    inAppMessage.redisplayStats = InAppMessageDisplayStats().apply {
                                        (get("redisplayStats") as? Map<*, *>)?.let {
                                            redisplayStats ->
                                            displayLimit = (redisplayStats["limit"] as String).toInt()
                                            displayDelay = (redisplayStats["delay"] as String).toLong()
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // A top-level array, string, number or boolean is logged and mapped to
                            // null instead of throwing.
                            AnalyticsLogger.warn("InApp",
                                "Invalid message type received in inAppMessage, is not Map",
                                Pair("Message Data Class", data.javaClass.simpleName))
                            null
                        }
                    }
                } catch (ex: IOException) {
                    // Only reader I/O failures are wrapped; cast and alignment errors escape
                    // unchanged.
                    throw InAppMessage.InAppMessageParseException("Error parsing inAppMessage", ex)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        return when(kind){
            0 -> {
                with(writer) {
                    // The parcel writes its own fields between these braces, and a null value
                    // yields an empty object.
                    beginObject()
                    (value as JsonParcel?)?.writeTo(adapter as Moshi, this)
                    endObject()
                }
            }

            else -> {
                with(writer) {
                    val message = value as InAppMessage?
                    beginObject()
                    name("id")
                    // For kind 1 this is the nonNull String adapter built in adapter.
                    val stringAdapter = adapter as JsonAdapter<String>
                    stringAdapter.toJson(this, message?.messageId)

                    name("campaignId")
                    stringAdapter.toJson(this, message?.campaignId)

                    name("url")
                    stringAdapter.toJson(this, message?.content?.url)

                    if (message != null) {
                        // A non-null message must already have redisplayStats set, or the !!
                        // throws.
                        val stats = message.redisplayStats!!
                        val writeValue: (String) -> Unit = { stringAdapter.toJson(this, it) }
                        name("redisplayStats")
                        beginObject()
                        name("limit")
                        // Numbers are written as strings to match fromJson, which parses limit and
                        // delay from strings; a limit of 3 is written as "3" and read back as 3.
                        writeValue(stats.displayLimit.toString())

                        name("delay")
                        writeValue(stats.displayDelay.toString())
                        endObject()
                    }
                    endObject()
                }
            }
        }
    }
}
