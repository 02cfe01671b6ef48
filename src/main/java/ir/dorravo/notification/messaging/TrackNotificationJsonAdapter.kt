/*
 * Converts TrackNotification to and from a JSON object. fromJson matches keys against the options
 * list and gathers the three constructor values and five inherited SystemEvent properties into
 * locals. It builds the object, then assigns only the inherited properties found. mask0 records
 * whether "data" was read, which selects the plain constructor or a reflectively found synthetic
 * constructor that applies the default. toJson always emits the same eight keys in the same order,
 * using adapters taken from Moshi when this adapter is built.
 */
package ir.dorravo.notification.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.device.Duration
import app.json.JsonAnnotations as AdapterUtils
import app.reflect.TypeUtils as TypeFactory
import java.lang.reflect.Constructor

internal class TrackNotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackNotification>() {
    /**
     * The position of each name here is the index selectName returns, so this list and the
     * branches in fromJson must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action", "trackId", "data", "event", "id", "signature", "time", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(TypeFactory.createParameterizedTypeToken(Map::class.java ,String::class.java,
        String::class.java), emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "signature")

    private val timeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
        emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<TrackNotification>? = null

    override fun fromJson(reader: JsonReader): TrackNotification {
        var action: String? = null
        var trackId: String? = null
        var data: Map<String, String>? = null
        var event: String? = null
        var id: String? = null
        // Needed because a null signature may be a real JSON null, and only a key that was present
        // should overwrite the inherited value.
        var signatureSet = false
        var signature: String? = null
        var time: Duration? = null
        var type: String? = null
        // A set bit i tells the synthetic constructor to use parameter i's default; -1 starts with
        // every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are read past and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here with unexpectedNull; an absent key is caught
                    // after the loop by missingProperty.
                    action = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("name",
                        "action", reader)
                }
                1 -> {
                    trackId = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("messageId",
                        "trackId", reader)
                }
                2 -> {
                    data = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clears bit 2 for data: -1 and 0xfffffffb is -5, marking data as supplied
                    // even if its value was null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    event = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("event", "event",
                        reader)
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("id", "id",
                        reader)
                }
                5 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    signatureSet = true
                }
                6 -> {
                    time = timeAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("time", "time",
                        reader)
                }
                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("type", "type",
                        reader)
                }
            }
        }
        reader.endObject()
        val result: TrackNotification
        if (mask0 == 0xfffffffb.toInt()) {
            // Every parameter with a default was read, so the constructor is called directly
            result = TrackNotification(
                name = action ?: throw AdapterUtils.missingProperty("name", "action", reader),
                messageId = trackId ?: throw AdapterUtils.missingProperty("messageId", "trackId", reader),
                data = data
            )
        } else {
            // The synthetic constructor fills in the defaults of the parameters not read
            val localConstructor: Constructor<TrackNotification> = this.constructorRef
                ?: TrackNotification::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Map::class.java, Int::class.javaPrimitiveType,
                    AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the three values, mask0 so absent parameters get their defaults, and null for
            // the DEFAULT_CONSTRUCTOR_MARKER parameter.
            result = localConstructor.newInstance(
                action ?: throw AdapterUtils.missingProperty("name", "action", reader),
                trackId ?: throw AdapterUtils.missingProperty("messageId", "trackId", reader),
                data,
                mask0,
                null
            )
        }
        // Each inherited property is replaced only if its key appeared; signature uses
        // signatureSet so an explicit null still overwrites it.
        result.also {
            it.event = event ?: it.event
            it.id = id ?: it.id
            it.signature = if (signatureSet) signature else it.signature
            it.time = time ?: it.time
            it.type = type ?: it.type
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: TrackNotification?) {
        // A null TrackNotification is rejected; nullable values must be written through
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.name)
        writer.name("trackId")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("data")
        nullableMapOfStringStringAdapter.toJson(writer, value.data)
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value.signature)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "TrackNotification"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TrackNotification").append(')')
    }
}
