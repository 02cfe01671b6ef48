/*
 * Converts an InAppMessageAction to and from a JSON object with id, close and action keys. While
 * reading, a bit mask records which keys appeared. When all three did, the data class constructor
 * is called directly. Otherwise a cached reflective constructor receives the mask, so Kotlin fills
 * the missing properties with their declared defaults. The nested action value goes through
 * whatever adapter the Moshi instance supplies for Action.
 */
package ir.dorravo.notification.inapp

import action.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as EmptyAnnotations
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class InAppMessageActionJsonAdapter(moshi: Moshi) : JsonAdapter<InAppMessageAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "close", "action")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, EmptyAnnotations.EMPTY, "closing")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, EmptyAnnotations.EMPTY, "action")

    @Volatile
    private var constructorRef: Constructor<InAppMessageAction>? = null

    override fun fromJson(reader: JsonReader): InAppMessageAction {
        var id: String? = null
        // close starts as false, matching the data class default, so the flag is non-null even
        // when the key is missing.
        var closing: Boolean? = false
        var action: Action? = null
        // Bits 0, 1 and 2 track id, close and action. Each read clears its bit, and a repeated key
        // overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    closing = booleanAdapter.fromJson(reader)
                    if (closing == null) {
                        throw JsonAnnotations.unexpectedNull("closing", "close", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, which happens after reading all of id,
        // close and action. If only close is present, bits 0 and 2 are cleared, giving 0xfffffffa.
        return if (mask0 == 0xfffffff8.toInt()) {
            InAppMessageAction(
                id = id,
                closing = closing!!,
                action = action
            )
        } else {
            // Caching the lookup in the volatile field lets later reads with missing keys skip
            // reflection. The trailing null fills the marker parameter.
            val localConstructor: Constructor<InAppMessageAction> = constructorRef ?: InAppMessageAction::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Action::class.java, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                id,
                closing,
                action,
                mask0,
                null
            )
        }
    }

    /**
     * Null values are rejected, and all three keys are written in the same order on every call.
     */
    override fun toJson(writer: JsonWriter, value: InAppMessageAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("close")
        booleanAdapter.toJson(writer, value.closing)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InAppMessageAction").append(')')
    }
}
