/*
 * Converts InAppMessageStyle to and from JSON with Moshi, reading both margin flags through one
 * shared nullable Boolean adapter. fromJson records in a two-bit mask which keys were present. It
 * calls the plain constructor when both keys were present, and the cached defaults constructor
 * otherwise. toJson writes both keys in a fixed order.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as JsonUtil
import java.lang.reflect.Constructor

class InAppMessageStyleJsonAdapter(moshi: Moshi) : JsonAdapter<InAppMessageStyle>() {
    /**
     * Order matters: selectName returns 0 for the height flag and 1 for the width flag, matching
     * the when branches below.
     */
    private val options = JsonReader.Options.of("remove_height_margin", "remove_width_margin")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "removeHeightMargin")
    /**
     * Looked up only the first time a key is missing, then reused; volatile so other threads see
     * the cached reference.
     */
    @Volatile
    private var constructorRef: Constructor<InAppMessageStyle>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InAppMessageStyle)"

    override fun fromJson(reader: JsonReader): InAppMessageStyle {
        reader.beginObject()
        var removeHeightMargin: Boolean? = null
        var removeWidthMargin: Boolean? = null
        // Bit 0x1 clears when remove_height_margin is read and 0x2 when remove_width_margin is
        // read. A key counts as present even when its value is an explicit null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    removeHeightMargin = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    removeWidthMargin = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<InAppMessageStyle>
        // Clearing the two low bits of -1 gives -4. For example, {"remove_width_margin": true}
        // leaves mask at -2, so the height flag gets its default through the defaults constructor.
        val result = if (mask == -4) {
            InAppMessageStyle(removeHeightMargin, removeWidthMargin)
        } else {
            // Some constructor arguments were absent, so the synthetic defaults constructor fills them in.
            localConstructor = constructorRef
                ?: InAppMessageStyle::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with defaults;
            // the final null fills the marker parameter.
            localConstructor.newInstance(
                removeHeightMargin,
                removeWidthMargin,
                mask,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: InAppMessageStyle?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("remove_height_margin")
        nullableBooleanAdapter.toJson(writer, value_.removeHeightMargin)
        writer.name("remove_width_margin")
        nullableBooleanAdapter.toJson(writer, value_.removeWidthMargin)
        writer.endObject()
    }
}
