/*
 * Converts a button element between its JSON form and ElementModel.Button using Moshi. A key is
 * matched by its position in the options table, and its value is decoded by one of the
 * per-property adapters built from the Moshi instance at construction. While reading, fromJson
 * clears one bit of a mask for each property that has a constructor default. If every such
 * property arrived, it calls the primary constructor directly. Otherwise it calls the Kotlin
 * default-argument constructor, found by reflection and cached, so the model's own defaults fill
 * the gaps. toJson writes every property back under the same short wire names (bgColor, txt...)
 * that fromJson reads, so the options order, the when branch numbers, the mask bits and the
 * constructor parameter order must all stay in step.
 */
package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem
import animation.AnimationModel
import app.json.JsonAnnotations.EMPTY
import billboard.TextAlignment
import billboard.TextEllipsize
import color.Color as Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import dimensions.Dimension
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import java.lang.reflect.Constructor
import app.json.JsonAnnotations
import app.json.JsonAnnotations.missingProperty
import app.json.JsonAnnotations.unexpectedNull
import shape.ShapeType
import app.reflect.TypeUtils as BillboardUtils
import timing.Time2

class ElementModel_ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.Button>() {

    /**
     * Wire names in the order the when branches in fromJson expect. selectName returns the
     * position in this list, so inserting or reordering a name shifts every branch after it.
     * Several wire names (bgColor, txtColor, txtSize and so on) differ from the Kotlin property
     * names they fill.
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
            "appearAnimations",
            "text",
            "bgColor",
            "txtColor",
            "txtFontName",
            "txtAlignment",
            "txtSize",
            "txtMaxLines",
            "txtEllipsize",
            "removeFontPadding",
            "shape")

    /**
     * This one String adapter also decodes and writes text and txtFontName.
     */
    private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EMPTY, "tag")

    private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, EMPTY, "size")

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, EMPTY, "position")

    private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java, EMPTY,
            "visibility")

    private val appearTimeAdapter: JsonAdapter<Time2> = moshi.adapter(Time2::class.java, EMPTY,
            "appearTime")

    /**
     * Nullable Time2 adapter: hideTime may be absent or null and has no default bit, so when it is
     * absent the constructor simply receives null.
     */
    private val hideTimeAdapter: JsonAdapter<Time2?> = moshi.adapter(Time2::class.java, EMPTY,
            "hideTime")

    /**
     * Built for the primitive boolean type; a JSON null is still turned away in fromJson through
     * unexpectedNull.
     */
    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, EMPTY,
            "mandatory")

    private val onClickAdapter: JsonAdapter<StorageBackedItem> = moshi.adapter(StorageBackedItem::class.java, EMPTY, "onClick")

    /**
     * Requested for a List of AnimationModel through a parameterized type rather than the raw List
     * class.
     */
    private val appearAnimationsAdapter: JsonAdapter<List<AnimationModel>> = moshi.adapter(BillboardUtils.createParameterizedTypeToken(List::class.java, AnimationModel::class.java), EMPTY, "appearAnimations")

    /**
     * Shared by bgColor and txtColor, both of which may be null.
     */
    private val backgroundColorAdapter: JsonAdapter<Color2?> = moshi.adapter(Color2::class.java, EMPTY, "backgroundColor")

    private val textAlignmentAdapter: JsonAdapter<TextAlignment> = moshi.adapter(TextAlignment::class.java, EMPTY, "textAlignment")

    private val textSizeAdapter: JsonAdapter<Dimension?> = moshi.adapter(Dimension::class.java, EMPTY, "textSize")

    private val textMaxLinesAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, EMPTY, "textMaxLines")

    private val textEllipsizeAdapter: JsonAdapter<TextEllipsize?> = moshi.adapter(TextEllipsize::class.java, EMPTY, "textEllipsize")

    private val removeFontPaddingAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, EMPTY, "removeFontPadding")

    private val shapeAdapter: JsonAdapter<ShapeType?> = moshi.adapter(ShapeType::class.java, EMPTY, "shape")

    @Volatile
    private var constructor: Constructor<ElementModel.Button>? = null

    /**
     * index starts as -1, with all 32 bits set. Reading a property that has a constructor default
     * clears bit n, where n is that parameter's position in the constructor: size 1, position 2,
     * appearAnimations 8, and text 9 through shape 18. A duplicate key overwrites the earlier
     * value, and a bit once cleared stays cleared.
     */
    override fun fromJson(reader: JsonReader): ElementModel.Button {
        var index = -1
        var tag: String? = null
        var size: Size? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var appearTime: Time2? = null
        var hideTime: Time2? = null
        var mandatory: Boolean? = null
        var onClick: StorageBackedItem? = null
        var appearAnimations: List<AnimationModel>? = null
        var text: String? = null
        var backgroundColor: Color2? = null
        var textColor: Color2? = null
        var textFontName: String? = null
        var textAlignment: TextAlignment? = null
        var textSize: Dimension? = null
        var textMaxLines: Int? = null
        var textEllipsize: TextEllipsize? = null
        var removeFontPadding: Boolean? = null
        var shape: ShapeType? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the matching index into options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // tag has no default, so no bit is cleared. An explicit JSON null fails here
                    // with unexpectedNull, while a missing key fails later with missingProperty.
                    tag = tagAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
                }
                1 -> {
                    size = sizeAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
                    // 0xfffffffd is every bit except the value 2, so this clears bit 1, the
                    // position of size in the constructor.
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
                5 -> {
                    // Accepts null and clears no bit, since hideTime has no default.
                    hideTime = hideTimeAdapter.fromJson(reader)
                }
                6 -> {
                    mandatory = mandatoryAdapter.fromJson(reader) ?: throw unexpectedNull("mandatory", "mandatory", reader)
                }
                7 -> {
                    onClick = onClickAdapter.fromJson(reader) ?: throw unexpectedNull("onClick", "onClick", reader)
                }
                8 -> {
                    appearAnimations = appearAnimationsAdapter.fromJson(reader)
                            ?: throw unexpectedNull("appearAnimations", "appearAnimations", reader)
                    index = index and 0xfffffeff.toInt()
                }
                9 -> {
                    // text uses the same String adapter as tag.
                    text = tagAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
                    index = index and 0xfffffdff.toInt()
                }
                10 -> {
                    // An explicit JSON null is kept here: the bit is cleared, so the constructor
                    // receives null rather than the model's default.
                    backgroundColor = backgroundColorAdapter.fromJson(reader)
                    index = index and 0xfffffbff.toInt()
                }
                11 -> {
                    // txtColor goes through the same color adapter as bgColor.
                    textColor = backgroundColorAdapter.fromJson(reader)
                    index = index and 0xfffff7ff.toInt()
                }
                12 -> {
                    textFontName = tagAdapter.fromJson(reader)
                            ?: throw unexpectedNull("textFontName", "txtFontName", reader)
                    index = index and 0xffffefff.toInt()
                }
                13 -> {
                    textAlignment = textAlignmentAdapter.fromJson(reader)
                            ?: throw unexpectedNull("textAlignment", "txtAlignment", reader)
                    index = index and 0xffffdfff.toInt()
                }
                14 -> {
                    textSize = textSizeAdapter.fromJson(reader)
                    index = index and 0xffffbfff.toInt()
                }
                15 -> {
                    textMaxLines = textMaxLinesAdapter.fromJson(reader)
                    index = index and 0xffff7fff.toInt()
                }
                16 -> {
                    textEllipsize = textEllipsizeAdapter.fromJson(reader)
                    index = index and 0xfffeffff.toInt()
                }
                17 -> {
                    removeFontPadding = removeFontPaddingAdapter.fromJson(reader)
                    index = index and 0xfffdffff.toInt()
                }
                18 -> {
                    shape = shapeAdapter.fromJson(reader)
                    index = index and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed along with their value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property that has a default value was present in the JSON
        if (index == 0xfff800f9.toInt()) {
            // This path is taken only when all 13 default bits (1, 2 and 8 through 18) are clear,
            // which is what 0xfff800f9 encodes. Each !! holds here because those bits are cleared
            // only after a non-null value was assigned. Required properties without defaults still
            // throw missingProperty if they are absent.
            return ElementModel.Button(
                    tag ?: throw missingProperty("tag", "tag", reader),
                    size!!,
                    position!!,
                    visibility ?: throw missingProperty("visibility", "visibility", reader),
                    appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
                    hideTime,
                    mandatory
                            ?: throw missingProperty("mandatory", "mandatory", reader),
                    onClick ?: throw missingProperty("onClick", "onClick", reader),
                    appearAnimations!!,
                    text!!,
                    backgroundColor,
                    textColor,
                    textFontName!!,
                    textAlignment!!,
                    textSize,
                    textMaxLines,
                    textEllipsize,
                    removeFontPadding,
                    shape
            )
        } else {
            // The synthetic constructor fills in defaults for the properties whose mask bit is still set
            var localConstructor = constructor
            if (localConstructor == null) {
                // The parameter list mirrors the primary constructor, followed by an int mask and
                // the marker type that Kotlin adds to default-argument constructors. Any change to
                // the model's parameters must be repeated here.
                localConstructor = ElementModel.Button::class.java
                        .getDeclaredConstructor(
                                String::class.java,
                                Size::class.java,
                                Position::class.java,
                                Visibility::class.java,
                                Time2::class.java,
                                Time2::class.java,
                                Boolean::class.javaPrimitiveType,
                                StorageBackedItem::class.java,
                                List::class.java,
                                String::class.java,
                                Color2::class.java,
                                Color2::class.java,
                                String::class.java,
                                TextAlignment::class.java,
                                Dimension::class.java,
                                Int::class.javaObjectType,
                                TextEllipsize::class.java,
                                Boolean::class.javaObjectType,
                                ShapeType::class.java,
                                Int::class.javaPrimitiveType,
                                JsonAnnotations.defaultConstructorMarker
                        )
                constructor = localConstructor
            }

            // index is passed as the mask. For example, if only shape was absent, index is
            // 0xfff800f9 with bit 18 set, giving 0xfffc00f9, and the constructor substitutes
            // shape's default for the null passed here. The trailing null fills the marker slot.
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
                    appearAnimations,
                    text,
                    backgroundColor,
                    textColor,
                    textFontName,
                    textAlignment,
                    textSize,
                    textMaxLines,
                    textEllipsize,
                    removeFontPadding,
                    shape,
                    index,
                    null
            )
        }
    }


    /**
     * Writes every property under the same wire names that fromJson reads, in constructor order. A
     * null Button is rejected rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ElementModel.Button?) {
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
        writer.name("appearAnimations")
        appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
        writer.name("text")
        tagAdapter.toJson(writer, value_.text)
        writer.name("bgColor")
        backgroundColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("txtColor")
        backgroundColorAdapter.toJson(writer, value_.textColor)
        writer.name("txtFontName")
        tagAdapter.toJson(writer, value_.textFontName)
        writer.name("txtAlignment")
        textAlignmentAdapter.toJson(writer, value_.textAlignment)
        writer.name("txtSize")
        textSizeAdapter.toJson(writer, value_.textSize)
        writer.name("txtMaxLines")
        textMaxLinesAdapter.toJson(writer, value_.textMaxLines)
        writer.name("txtEllipsize")
        textEllipsizeAdapter.toJson(writer, value_.textEllipsize)
        writer.name("removeFontPadding")
        removeFontPaddingAdapter.toJson(writer, value_.removeFontPadding)
        writer.name("shape")
        shapeAdapter.toJson(writer, value_.shape)
        writer.endObject()
    }

    /**
     * A capacity of 41 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("ElementModel.Button")
        append(')')
    }
}
