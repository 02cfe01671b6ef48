/*
 * Converts Header2Model to and from JSON with the keys type and content_type. While reading, a
 * bitmask records which keys were present. When both were, the model is built directly. Otherwise
 * Kotlin's default-argument constructor, found by reflection and cached, fills in the missing
 * values. An explicit null for either key throws rather than falling back to the default.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class Header2ModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Header2Model>() {
    @Volatile
    private var constructorRef: Constructor<Header2Model>? = null

    private val options1: JsonReader.Options = JsonReader.Options.of("type", "content_type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(Header2Model)")
    }

    override fun fromJson(reader: JsonReader): Header2Model {
        reader.beginObject()
        var type: String? = null
        var contentType: String? = null
        // Each cleared bit marks a parameter that was read from the JSON.
        var option = -1
        while (reader.hasNext()) {
            when (reader.selectName(options1)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("type", "type", reader)
                    option = option and 1.inv()
                }
                1 -> {
                    contentType = stringAdapter.fromJson(reader)
                        ?: throw JsonAnnotations.unexpectedNull("contentType", "content_type", reader)
                    option = option and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 with all bits set, clearing bit 0 gives -2 and then clearing bit 1
        // gives -4. So -4 means both keys were read and the casts below hold.
        if (option == -4) {
            // All parameters were present, so the defaults are not needed.
            return Header2Model(
                type = type as String,
                contentType = contentType as String,
            )
        }
        // This constructor takes the two strings, the mask and a marker. Each set bit makes it use
        // that parameter's default. For example, when option is -2, bit 1 is set, so a missing
        // content_type becomes application/json.
        val localConstructor: Constructor<Header2Model> = this.constructorRef
            ?: Header2Model::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(type, contentType, option, null)
    }

    override fun toJson(writer: JsonWriter, value_: Header2Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content_type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }
}
