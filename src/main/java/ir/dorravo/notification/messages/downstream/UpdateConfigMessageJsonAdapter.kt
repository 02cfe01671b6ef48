/*
 * Converts UpdateConfigMessage to and from a JSON object with "update" and "remove" keys, passing
 * each value to a Moshi adapter built once in the constructor. Reading records in a bitmask which
 * keys appeared. When both appear, the message is built directly; otherwise the mask goes to
 * Kotlin's default-arguments constructor, so missing keys get their empty defaults. That
 * constructor is looked up by reflection on first need and cached. Writing always emits both keys.
 */
package ir.dorravo.notification.messages.downstream

import app.json.JsonAnnotations as AdapterErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import app.reflect.TypeUtils as TypeFactory

class UpdateConfigMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateConfigMessage>() {
    /**
     * The index order matters, because selectName returns 0 for "update" and 1 for "remove",
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update", "remove")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(TypeFactory.parameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "updateValues")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(TypeFactory.parameterizedType(List::class.java, String::class.java), emptySet(), "removeValues")

    // Lazily resolved synthetic constructor that applies the default values
    @Volatile
    private var constructorRef: Constructor<UpdateConfigMessage>? = null

    public override fun fromJson(reader: JsonReader): UpdateConfigMessage {
        // Starts with every bit set; reading "update" clears bit 0 and reading "remove" clears bit
        // 1, so a bit still set marks a field left to its default.
        var mask = -1
        var updateValues: Map<String, String>? = null
        var removeValues: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again, and its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    updateValues = mapOfStringStringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an error rather than replaced by the
                    // default.
                    if (updateValues != null) {
                        mask = mask and 1.inv()
                    } else {
                        throw AdapterErrors.unexpectedNull("updateValues", "update", reader)
                    }
                }
                1 -> {
                    removeValues = listOfStringAdapter.fromJson(reader)
                    if (removeValues != null) {
                        mask = mask and 2.inv()
                    } else {
                        throw AdapterErrors.unexpectedNull("removeValues", "remove", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constant is -4, with only the two low bits cleared, so both keys were present and no
        // defaults are needed.
        return if (mask == 0b11111111111111111111111111111100.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UpdateConfigMessage(
                updateValues = updateValues as Map<String, String>,
                removeValues = removeValues as List<String>,
            )
        } else {
            // Concurrent first calls may each resolve the constructor, and @Volatile makes the
            // stored reference visible to other threads.
            val localConstructorRef = this.constructorRef
                ?: @Suppress("UNCHECKED_CAST")
                (UpdateConfigMessage::class.java.getDeclaredConstructor(
                    MutableMap::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it })
            // For example, input with only "update" leaves mask -2 with bit 1 set, so the
            // constructor substitutes the empty list for the null removeValues.
            localConstructorRef.newInstance(
                updateValues, // 0
                removeValues, // 1
                mask, // 2
                null // 3: DefaultConstructorMarker
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateConfigMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update")
        mapOfStringStringAdapter.toJson(writer, value_.updateValues)
        writer.name("remove")
        listOfStringAdapter.toJson(writer, value_.removeValues)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateConfigMessage").append(')')
    }
}
