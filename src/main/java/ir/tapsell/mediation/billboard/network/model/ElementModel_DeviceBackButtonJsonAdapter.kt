/*
 * Converts a device back button element between JSON and ElementModel.DeviceBackButton with Moshi,
 * using the same scheme as the button adapter. The position of a key in options picks a branch,
 * per-property adapters decode the values, and a bit mask records which properties with defaults
 * arrived. When all of them arrived, the primary constructor is called; otherwise the cached
 * default-argument constructor receives the mask and supplies the defaults. Its twelve keys are
 * the button's first eight followed by text and three style keys, so from text onward the mask
 * bits differ from the button's.
 */
package ir.tapsell.mediation.billboard.network.model

import app.json.JsonAnnotations.EMPTY
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import java.lang.reflect.Constructor
import color.Color as Color2
import app.json.JsonAnnotations
import app.json.JsonAnnotations.missingProperty
import app.json.JsonAnnotations.unexpectedNull
import timing.Time2
import storage.StorageBackedItem

class ElementModel_DeviceBackButtonJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.DeviceBackButton>() {

    /**
     * The order must match the when branches in fromJson, because selectName returns a position in
     * this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "tag",
            "size",
            "position",
            "visibility",
            "appearTime",
            "hideTime",
            "mandatory",
            "onClick",
            "text",
            "bgColor",
            "txtColor",
            "txtFontName")

    /**
     * Shared with text and txtFontName, which are also strings.
     */
    private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EMPTY, "tag")

    private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, EMPTY, "size")

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, EMPTY, "position")

    private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java, EMPTY,
            "visibility")

    private val appearTimeAdapter: JsonAdapter<Time2> = moshi.adapter(Time2::class.java, EMPTY,
            "appearTime")

    /**
     * hideTime is nullable and has no default bit, so when it is absent the constructor receives
     * null.
     */
    private val hideTimeAdapter: JsonAdapter<Time2?> = moshi.adapter(Time2::class.java, EMPTY, "hideTime")

    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, EMPTY, "mandatory")

    private val onClickAdapter: JsonAdapter<StorageBackedItem> = moshi.adapter(StorageBackedItem::class.java, EMPTY, "onClick")

    /**
     * Decodes and writes both bgColor and txtColor.
     */
    private val backgroundColorAdapter: JsonAdapter<Color2?> = moshi.adapter(Color2::class.java, EMPTY, "backgroundColor")

    @Volatile
    private var constructor: Constructor<ElementModel.DeviceBackButton>? = null

    /**
     * index starts at -1 with every bit set. Each property with a default clears the bit at its
     * constructor position: size 1, position 2, text 8, bgColor 9, txtColor 10 and txtFontName 11.
     * Bits 0 and 3 to 7 belong to parameters without defaults and are never touched.
     */
    override fun fromJson(reader: JsonReader): ElementModel.DeviceBackButton {
        var index = -1
        var tag: String? = null
        var size: Size? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var appearTime: Time2? = null
        var hideTime: Time2? = null
        var mandatory: Boolean? = null
        var onClick: StorageBackedItem? = null
        var text: String? = null
        var backgroundColor: Color2? = null
        var textColor: Color2? = null
        var textFontName: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 for an unknown key.
            when (reader.selectName(options)) {
                0 -> {
                    // tag has no default: an explicit null fails here, and a missing key fails
                    // later with missingProperty.
                    tag = tagAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
                }
                1 -> {
                    size = sizeAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
                    // Clears bit 1 (value 2) for size.
                    index = index and 0xfffffffd.toInt()
                }
                2 -> {
                    position = positionAdapter.fromJson(reader) ?: throw unexpectedNull("position", "position", reader)
                    index = index and 0xfffffffb.toInt()
                }
                3 -> {
                    visibility = visibilityAdapter.fromJson(reader) ?: throw unexpectedNull("visibility", "visibility", reader)
                }
                4 -> {
                    appearTime = appearTimeAdapter.fromJson(reader) ?: throw unexpectedNull("appearTime", "appearTime", reader)
                }
                // Null is allowed here and no bit changes.
                5 -> hideTime = hideTimeAdapter.fromJson(reader)
                6 -> {
                    mandatory = mandatoryAdapter.fromJson(reader) ?: throw unexpectedNull("mandatory", "mandatory", reader)
                }
                7 -> {
                    onClick = onClickAdapter.fromJson(reader) ?: throw unexpectedNull("onClick", "onClick", reader)
                }
                8 -> {
                    text = tagAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
                    // Clears bit 8, which is text's position in the constructor. This is a
                    // different bit from the one text uses in the button adapter.
                    index = index and 0xfffffeff.toInt()
                }
                9 -> {
                    // An explicit null clears the bit, so null replaces the default rather than
                    // triggering it.
                    backgroundColor = backgroundColorAdapter.fromJson(reader)
                    index = index and 0xfffffdff.toInt()
                }
                10 -> {
                    textColor = backgroundColorAdapter.fromJson(reader)
                    index = index and 0xfffffbff.toInt()
                }
                11 -> {
                    textFontName = tagAdapter.fromJson(reader) ?: throw unexpectedNull("textFontName", "txtFontName", reader)
                    index = index and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Skips both the unknown name and its whole value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property that has a default value was present in the JSON
        if (index == 0xfffff0f9.toInt()) {
            // 0xfffff0f9 means bits 1, 2 and 8 through 11 are clear, so all six properties with
            // defaults were read. The !! on size, position, text and textFontName therefore cannot
            // fail.
            return ElementModel.DeviceBackButton(
                    tag ?: throw missingProperty("tag", "tag", reader),
                    size!!,
                    position!!,
                    visibility ?: throw missingProperty("visibility", "visibility", reader),
                    appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
                    hideTime,
                    mandatory
                            ?: throw missingProperty("mandatory", "mandatory", reader),
                    onClick ?: throw missingProperty("onClick", "onClick", reader),
                    text!!,
                    backgroundColor,
                    textColor,
                    textFontName!!
            )
        } else {
            // The synthetic constructor fills in defaults for the properties whose mask bit is still set
            var localConstructor = constructor
            if (localConstructor == null) {
                // Matches the primary constructor's twelve parameters, followed by the int mask
                // and the default-argument marker; this list must change whenever the model's
                // parameters change.
                localConstructor = ElementModel.DeviceBackButton::class.java
                        .getDeclaredConstructor(String::class.java, Size::class.java,
                                Position::class.java, Visibility::class.java,
                                Time2::class.java, Time2::class.java,
                                Boolean::class.javaPrimitiveType, StorageBackedItem::class.java, String::class.java,
                                Color2::class.java, Color2::class.java, String::class.java,
                                Int::class.javaPrimitiveType, JsonAnnotations.defaultConstructorMarker)
                constructor = localConstructor
            }

            // For example, if only txtFontName was missing, index is 0xfffff8f9 with bit 11 set,
            // and the constructor uses txtFontName's default in place of the null passed here.
            return localConstructor!!.newInstance(
                    tag ?: throw missingProperty("tag", "tag", reader),
                    size,
                    position,
                    visibility ?: throw missingProperty("visibility", "visibility", reader),
                    appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
                    hideTime,
                    mandatory
                            ?: throw missingProperty("mandatory", "mandatory", reader),
                    onClick ?: throw missingProperty("onClick", "onClick", reader),
                    text,
                    backgroundColor,
                    textColor,
                    textFontName,
                    index,
                    null
            )
        }
    }


    /**
     * Writes all twelve properties under the wire names that fromJson reads. A null value is
     * rejected rather than encoded.
     */
    override fun toJson(writer: JsonWriter, value_: ElementModel.DeviceBackButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        tagAdapter.toJson(writer, value_.tag)
        writer.name("size")
        sizeAdapter.toJson(writer, value_.size)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("visibility")
        visibilityAdapter.toJson(writer, value_.visibility)
        writer.name("appearTime")
        appearTimeAdapter.toJson(writer, value_.appearTime)
        writer.name("hideTime")
        hideTimeAdapter.toJson(writer, value_.hideTime)
        writer.name("mandatory")
        // Writes the mandatory value, then the "onClick" name
        mandatoryAdapter.toJson(writer, value_.mandatory); writer.name("onClick")
        onClickAdapter.toJson(writer, value_.onClick)
        writer.name("text")
        tagAdapter.toJson(writer, value_.text)
        writer.name("bgColor")
        backgroundColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("txtColor")
        backgroundColorAdapter.toJson(writer, value_.textColor)
        writer.name("txtFontName")
        tagAdapter.toJson(writer, value_.textFontName)
        writer.endObject()
    }

    /**
     * A capacity of 51 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("ElementModel.DeviceBackButton")
        append(')')
    }
}
