/*
 * Converts in-app message content between JSON and InAppMessageContent objects with Moshi.
 * fromJson walks the object's names, hands each value to the matching delegate adapter, and
 * records in a bit mask which of the four constructor arguments were present. It then builds the
 * object directly or through the defaults constructor, and afterwards copies the two position
 * fields onto the built object. toJson writes the six names in a fixed order from the object's
 * properties.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.inapp.DisplayPosition
import app.json.JsonAnnotations as JsonUtil
import java.lang.reflect.Constructor

class InAppMessageContentJsonAdapter(moshi: Moshi) : JsonAdapter<InAppMessageContent>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson must stay in
     * the same order.
     */
    private val options = JsonReader.Options.of("url", "styles", "display_duration", "should_vertical_drag_dismiss","displayLocation","pageHeight")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "url")
    private val nullableInAppMessageStyleAdapter = moshi.adapter<InAppMessageStyle?>(InAppMessageStyle::class.java, emptySet(), "style")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "displayDuration")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "dragToDismissEnabled")
    private val positionAdapter = moshi.adapter<DisplayPosition>(DisplayPosition::class.java, emptySet(), "displayLocation")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "pageHeight")
    /**
     * Looked up only the first time the defaults constructor is needed, then reused. It is
     * volatile so other threads see the cached reference, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InAppMessageContent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InAppMessageContent)"

    override fun fromJson(reader: JsonReader): InAppMessageContent {
        reader.beginObject()
        var url: String? = null
        var style: InAppMessageStyle? = null
        var displayDuration: Long? = null
        var dragToDismissEnabled: Boolean? = false
        var displayLocation: DisplayPosition? = null
        var pageHeight: Int? = null
        // Each constructor field clears its own bit when its key is read: url 0x1, styles 0x2,
        // display_duration 0x4, should_vertical_drag_dismiss 0x8. A bit that is still set tells
        // the defaults constructor to use that property's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their values, so unknown keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    style = nullableInAppMessageStyleAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    displayDuration = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // An explicit JSON null here fails the parse instead of falling back to the
                    // default.
                    dragToDismissEnabled = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "dragToDismissEnabled", "should_vertical_drag_dismiss", reader
                        )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // displayLocation and pageHeight clear no mask bit because they are not
                    // constructor arguments; they are applied after the object is built.
                    displayLocation = positionAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "displayLocation", "displayLocation", reader
                        )
                }
                5 -> {
                    pageHeight = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "pageHeight", "pageHeight", reader
                        )
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<InAppMessageContent>
        // Clearing the low four bits of -1 gives -16, so this branch runs only when all four
        // constructor keys appeared. A payload without "styles" leaves mask at -3 and takes the
        // defaults path.
        val result = if (mask == -16) {
            // The !! holds because a mask of -16 means branch 3 assigned a non-null value.
            InAppMessageContent(url, style, displayDuration, dragToDismissEnabled!!)
        } else {
            // Some constructor arguments were absent, so the synthetic defaults constructor fills them in.
            localConstructor = constructorRef
                ?: InAppMessageContent::class.java.getDeclaredConstructor(
                    String::class.java,
                    InAppMessageStyle::class.java,
                    Long::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments whose mask bit is still set are replaced by their defaults, so the initial
            // false for a missing drag flag is not what the object receives. The trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                url,
                style,
                displayDuration,
                dragToDismissEnabled,
                mask,
                null
            )
        }
        // When a key was absent, the object keeps the value from its own initialization instead of
        // being overwritten.
        result.modalPosition =  displayLocation?: result.modalPosition
        result.renderState = pageHeight?: result.renderState
        return result
    }

    override fun toJson(writer: JsonWriter, value_: InAppMessageContent?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("styles")
        nullableInAppMessageStyleAdapter.toJson(writer, value_.style)
        writer.name("display_duration")
        nullableLongAdapter.toJson(writer, value_.displayDuration)
        writer.name("should_vertical_drag_dismiss")
        booleanAdapter.toJson(writer, value_.dragToDismissEnabled)
        writer.name("displayLocation")
        // modalPosition and renderState are written under the same names that fromJson reads them
        // from.
        positionAdapter.toJson(writer, value_.modalPosition)
        writer.name("pageHeight")
        intAdapter.toJson(writer, value_.renderState)
        writer.endObject()
    }
}
