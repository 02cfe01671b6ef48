/*
 * Converts TrackInApp to and from a JSON object. fromJson matches each key against the options
 * list and collects the three constructor values plus five inherited SystemEvent properties in
 * locals. It builds the object and then assigns the inherited properties it read. Whether "data"
 * was seen, recorded in mask0, decides between the plain constructor and the cached synthetic
 * default-argument constructor. toJson writes all eight keys in one fixed order, and both
 * directions use the nested adapters obtained from Moshi when the adapter is built.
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

internal class TrackInAppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackInApp>() {
    /**
     * selectName returns indexes 0 to 7 in this order, so the branches in fromJson must stay in
     * step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action", "campaignId", "data", "event", "id", "signature", "time", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(TypeFactory.createParameterizedTypeToken(Map::class.java , String::class.java,
        String::class.java), emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "signature")

    private val timeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
        emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<TrackInApp>? = null

    override fun fromJson(reader: JsonReader): TrackInApp {
        var action: String? = null
        var campaignId: String? = null
        var data: Map<String, String>? = null
        var event: String? = null
        var id: String? = null
        // signature is nullable, so null cannot mean absent; this flag tells a JSON null apart
        // from a missing key.
        var signatureSet = false
        var signature: String? = null
        var time: Duration? = null
        var type: String? = null
        // Bit i set means constructor parameter i takes its default, so starting at -1 marks every
        // parameter as defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required string fails here with unexpectedNull, while a
                    // missing key fails only after the loop with missingProperty.
                    action = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("name",
                        "action", reader)
                }
                1 -> {
                    campaignId = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("messageId",
                        "campaignId", reader)
                }
                2 -> {
                    data = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clears bit 2, the data parameter: -1 and 0xfffffffb gives -5, so the default
                    // is dropped even when the JSON value was null.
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
        val result: TrackInApp
        if (mask0 == 0xfffffffb.toInt()) {
            // Every parameter with a default was read, so the constructor is called directly
            result = TrackInApp(
                name = action ?: throw AdapterUtils.missingProperty("name", "action", reader),
                messageId = campaignId ?: throw AdapterUtils.missingProperty("messageId", "campaignId",
                    reader),
                data = data
            )
        } else {
            // The synthetic constructor fills in the defaults of the parameters not read
            val localConstructor: Constructor<TrackInApp> = this.constructorRef
                ?: TrackInApp::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Map::class.java, Int::class.javaPrimitiveType,
                    AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the three values, the mask that chooses defaults, and null for the
            // DEFAULT_CONSTRUCTOR_MARKER parameter.
            result = localConstructor.newInstance(
                action ?: throw AdapterUtils.missingProperty("name", "action", reader),
                campaignId ?: throw AdapterUtils.missingProperty("messageId", "campaignId", reader),
                data,
                mask0,
                null
            )
        }
        // Inherited properties keep the value the object was built with unless the JSON supplied
        // one; only signature can be set to null this way.
        result.also {
            it.event = event ?: it.event
            it.id = id ?: it.id
            it.signature = if (signatureSet) signature else it.signature
            it.time = time ?: it.time
            it.type = type ?: it.type
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: TrackInApp?) {
        // Writing a null TrackInApp throws, so nullable values must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.name)
        writer.name("campaignId")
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
     * Capacity 32 fits the text exactly: 21 characters for "GeneratedJsonAdapter(", 10 for
     * "TrackInApp" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TrackInApp").append(')')
    }
}
