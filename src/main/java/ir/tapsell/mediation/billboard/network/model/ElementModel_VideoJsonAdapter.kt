package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem
import animation.AnimationModel
import color.Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import java.lang.reflect.Constructor
import placeholder.PlaceholderType
import timing.Time2

/**
 * Reads and writes ElementModel.Video. Four parameters have constructor defaults
 * (appearAnimations, keepShutterOnVideoRender, keepContentOnPlayerReset, placeholder), so an
 * absent key leaves the value to Video's own default.
 */
public class ElementModel_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.Video>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "position",
      "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "size",
      "shutterBackgroundColor", "keepShutterOnVideoRender", "keepContentOnPlayerReset", "url",
      "placeholder")

  private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<Time2> = moshi.adapter(Time2::class.java, emptySet(),
      "appearTime")

  private val hideTimeAdapter: JsonAdapter<Time2?> = moshi.adapter(Time2::class.java, emptySet(),
      "hideTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mandatory")

  private val onClickAdapter: JsonAdapter<StorageBackedItem> =
      moshi.adapter(StorageBackedItem::class.java, emptySet(), "onClick")

  private val appearAnimationsAdapter:
      JsonAdapter<List<@JvmSuppressWildcards AnimationModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnimationModel::class.java),
      emptySet(), "appearAnimations")

  private val sizeAdapter: JsonAdapter<MediaSize> = moshi.adapter(MediaSize::class.java,
      emptySet(), "size")

  private val shutterBackgroundColorAdapter: JsonAdapter<Color2?> =
      moshi.adapter(Color2::class.java, emptySet(),
      "shutterBackgroundColor")

  private val placeholderAdapter: JsonAdapter<PlaceholderType?> =
      moshi.adapter(PlaceholderType::class.java, emptySet(), "placeholder")

  /**
   * Cached reflective lookup of the defaults-aware constructor. If two threads race here, each
   * only repeats the same lookup and stores an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<ElementModel.Video>? = null

  /**
   * Capacity 40 fits "GeneratedJsonAdapter(" (21) + "ElementModel.Video" (18) + ")" (1) exactly.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ElementModel.Video").append(')')
  }

  public override fun fromJson(reader: JsonReader): ElementModel.Video {
    var tag: String? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: Time2? = null
    var hideTime: Time2? = null
    var mandatory: Boolean? = null
    var onClick: StorageBackedItem? = null
    var appearAnimations: List<AnimationModel>? = null
    var size: MediaSize? = null
    var shutterBackgroundColor: Color2? = null
    // This is a placeholder only. The parameter is a primitive boolean, so reflection needs a
    // non-null value, but while bit 10 stays set the constructor ignores it and applies its own
    // default.
    var keepShutterOnVideoRender: Boolean? = false
    var keepContentOnPlayerReset: Boolean? = false
    var url: String? = null
    var placeholder: PlaceholderType? = null
    // One bit per constructor parameter, by position. A set bit means "use the default". Bits are
    // cleared only for defaulted parameters whose key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null on a non-null property fails at once. A repeated key keeps the
          // last value read.
          tag = tagAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
        }
        1 -> {
          position = positionAdapter.fromJson(reader) ?:
              throw unexpectedNull("position", "position", reader)
        }
        2 -> {
          visibility = visibilityAdapter.fromJson(reader) ?:
              throw unexpectedNull("visibility", "visibility", reader)
        }
        3 -> {
          appearTime = appearTimeAdapter.fromJson(reader) ?:
              throw unexpectedNull("appearTime", "appearTime", reader)
        }
        4 -> {
          // This is nullable with no default, so an absent key and an explicit null both give
          // null.
          hideTime = hideTimeAdapter.fromJson(reader)
        }
        5 -> {
          mandatory = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("mandatory", "mandatory", reader)
        }
        6 -> {
          onClick = onClickAdapter.fromJson(reader) ?:
              throw unexpectedNull("onClick", "onClick", reader)
        }
        7 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?:
              throw unexpectedNull("appearAnimations", "appearAnimations", reader)
          // Clears bit 7, matching appearAnimations' position as the eighth constructor parameter.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          size = sizeAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
        }
        9 -> {
          shutterBackgroundColor = shutterBackgroundColorAdapter.fromJson(reader)
        }
        10 -> {
          keepShutterOnVideoRender = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("keepShutterOnVideoRender", "keepShutterOnVideoRender",
              reader)
          // Clears bit 10 for keepShutterOnVideoRender, the eleventh parameter.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          keepContentOnPlayerReset = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("keepContentOnPlayerReset", "keepContentOnPlayerReset",
              reader)
          // Clears bit 11 for keepContentOnPlayerReset.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          url = tagAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        }
        13 -> {
          placeholder = placeholderAdapter.fromJson(reader)
          // Clears bit 13 even when the value read is null, so an explicit null overrides the
          // default and only an absent key falls back to it.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffd37f is -1 with bits 7, 10, 11 and 13 cleared (0x2c80). It holds only when all four
    // defaulted keys were present, so the plain constructor can be called and the casts cannot
    // fail.
    if (mask0 == 0xffffd37f.toInt()) {
      return ElementModel.Video(
        tag = tag ?: throw missingProperty("tag", "tag", reader),
        position = position ?: throw missingProperty("position", "position", reader),
        visibility = visibility ?: throw missingProperty("visibility", "visibility", reader),
        appearTime = appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
        onClick = onClick ?: throw missingProperty("onClick", "onClick", reader),
        appearAnimations = appearAnimations as List<AnimationModel>,
        size = size ?: throw missingProperty("size", "size", reader),
        shutterBackgroundColor = shutterBackgroundColor,
        keepShutterOnVideoRender = keepShutterOnVideoRender as Boolean,
        keepContentOnPlayerReset = keepContentOnPlayerReset as Boolean,
        url = url ?: throw missingProperty("url", "url", reader),
        placeholder = placeholder
      )
    }
    // At least one defaulted key was absent. The synthetic constructor takes the 14 fields, then
    // the int mask, then a DefaultConstructorMarker.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ElementModel.Video> = this.constructorRef ?:
        ElementModel.Video::class.java.getDeclaredConstructor(String::class.java,
        Position::class.java, Visibility::class.java, Time2::class.java, Time2::class.java,
        java.lang.Boolean.TYPE, StorageBackedItem::class.java, List::class.java,
        MediaSize::class.java, Color2::class.java, java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE, String::class.java, PlaceholderType::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Argument order must match the getDeclaredConstructor parameter list. Required fields still
    // throw if absent, and the trailing marker argument is always null.
    return localConstructor.newInstance(
        tag ?: throw missingProperty("tag", "tag", reader),
        position ?: throw missingProperty("position", "position", reader),
        visibility ?: throw missingProperty("visibility", "visibility", reader),
        appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
        hideTime,
        mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
        onClick ?: throw missingProperty("onClick", "onClick", reader),
        appearAnimations,
        size ?: throw missingProperty("size", "size", reader),
        shutterBackgroundColor,
        keepShutterOnVideoRender,
        keepContentOnPlayerReset,
        url ?: throw missingProperty("url", "url", reader),
        placeholder,
        mask0,
        null
    )
  }

  /**
   * Key order is fixed and every property is written. Whether null hideTime,
   * shutterBackgroundColor or placeholder values appear in the output depends on the writer's
   * null-serialization setting.
   */
  public override fun toJson(writer: JsonWriter, value: ElementModel.Video?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("tag")
    tagAdapter.toJson(writer, value.tag)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value.hideTime)
    writer.name("mandatory")
    booleanAdapter.toJson(writer, value.mandatory)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value.appearAnimations)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.name("shutterBackgroundColor")
    shutterBackgroundColorAdapter.toJson(writer, value.shutterBackgroundColor)
    writer.name("keepShutterOnVideoRender")
    booleanAdapter.toJson(writer, value.keepShutterOnVideoRender)
    writer.name("keepContentOnPlayerReset")
    booleanAdapter.toJson(writer, value.keepContentOnPlayerReset)
    writer.name("url")
    tagAdapter.toJson(writer, value.url)
    writer.name("placeholder")
    placeholderAdapter.toJson(writer, value.placeholder)
    writer.endObject()
  }
}
