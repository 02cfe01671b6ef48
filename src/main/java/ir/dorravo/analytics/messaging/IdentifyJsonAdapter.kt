/*
 * Reads and writes Identify as a flat JSON object with six keys, the identity plus five inherited
 * event fields. fromJson first builds Identify through a constructor, then copies the inherited
 * fields onto the result. If "identity" was read, it calls the primary constructor directly.
 * Otherwise it calls the reflective default-argument constructor, cached in constructorRef. toJson
 * writes the six keys in the same order as options.
 */
package ir.dorravo.analytics.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.device.Duration
import app.tasks2.HashUtils
import app.json.JsonAnnotations as EmptyAnnotations
import java.lang.reflect.Constructor
import app.json.JsonAnnotations

class IdentifyJsonAdapter(moshi: Moshi) : JsonAdapter<Identify>() {
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptyAnnotations.INSTANCE, "identity")
    /**
     * The index that selectName returns follows this order, so the when branches 0 to 5 in
     * fromJson must stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identity", "event", "id", "signature", "time", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, EmptyAnnotations.INSTANCE, "event")

    private val timeAdapter: JsonAdapter<app.device.Duration> =
        moshi.adapter(app.device.Duration::class.java, EmptyAnnotations.INSTANCE, "time")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; concurrent first
     * calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<Identify>? = null

    override fun toString(): String {
        return HashUtils.buildString(30, "GeneratedJsonAdapter(Identify)")
    }

    override fun fromJson(reader: JsonReader): Identify {
        reader.beginObject()
        // -2 once "identity" has been read; otherwise the default-argument constructor fills it in
        var mask0: Int = -1
        // 1 once "signature" has been read, so an explicit null overrides the default
        var signatureSet: Int = 0
        var event: String? = null
        var id: String? = null
        var type: String? = null
        var time: Duration? = null
        var signature: String? = null
        var identity: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and stored as null, unlike event, id, time and
                    // type, which throw on null.
                    identity = nullableStringAdapter.fromJson(reader)
                    mask0 = -2
                }
                1 -> {
                    event = stringAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("event", "event", reader)
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("id", "id", reader)
                }
                3 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    signatureSet = 1
                }
                4 -> {
                    time = timeAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("time", "time", reader)
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        val result: Identify
        // When identity was given, no default is needed and no reflection is used.
        if (mask0 == -2) {
            result = Identify(identity)
        } else {
            // The synthetic constructor takes the arguments, an int bitmask and a marker. With
            // mask -1, bit 0 is set, so Kotlin substitutes identity's default value.
            val localConstructor: Constructor<Identify> = constructorRef
                ?: Identify::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The null fills the marker parameter.
            result = localConstructor.newInstance(identity, mask0, null)
        }
        // For these non-null fields, a missing key keeps the constructor's value. For example,
        // JSON without "time" leaves result.time as constructed.
        result.event = event ?: result.event
        result.id = id ?: result.id
        result.signature = if (signatureSet == 0) result.signature else signature
        result.time = time ?: result.time
        result.type = type ?: result.type
        return result
    }

    /**
     * Every key is written even when its value is null; identity and signature go through the
     * nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Identify?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("identity")
            nullableStringAdapter.toJson(writer, value_.identity)
            writer.name("event")
            stringAdapter.toJson(writer, value_.event)
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("signature")
            nullableStringAdapter.toJson(writer, value_.signature)
            writer.name("time")
            timeAdapter.toJson(writer, value_.time)
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            writer.endObject()
            return
        }
        // A null Identify is rejected rather than written as JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
