/*
 * Converts between JSON objects and ElementModel.Progress instances through Moshi. The constructor
 * asks the given Moshi for one delegate adapter per property type, and both fromJson and toJson
 * route each property through those delegates. fromJson accepts keys in any order and tracks four
 * parameters in a bit mask. It then calls the constructor directly or, when any of those four was
 * absent, calls a reflectively found constructor that takes the mask. The only mutable state is
 * the cached reflective constructor, looked up on first need and reused afterwards.
 */
package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem
import animation.AnimationModel
import color.Color as Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.bridge.NullChecks
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import java.lang.reflect.Constructor
import app.json.JsonAnnotations
import app.time.DurationFormatter
import timing.Time2
import app.reflect.TypeUtils as TypeFactory

public class ElementModel_ProgressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElementModel.Progress>() {
  /**
   * The position of each key here is the index that selectName returns and that the when branches
   * in fromJson match on, so reordering or inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position",
      "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations",
      "progressColor", "trackColor", "indeterminate", "horizontal", "fill")

  private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<Time2> = moshi.adapter(Time2::class.java, emptySet(),
      "appearTime")

  private val hideTimeAdapter: JsonAdapter<Time2?> = moshi.adapter(Time2::class.java, emptySet(),
      "hideTime")

  /**
   * This one adapter serves mandatory, indeterminate and horizontal for both reading and writing;
   * fill gets its own adapter over the boxed Boolean type because a JSON null is accepted for it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mandatory")

  private val onClickAdapter: JsonAdapter<StorageBackedItem> =
      moshi.adapter(StorageBackedItem::class.java, emptySet(), "onClick")

  private val appearAnimationsAdapter: JsonAdapter<List<AnimationModel>> =
      moshi.adapter(TypeFactory.parameterizedType(List::class.java, AnimationModel::class.java),
      emptySet(), "appearAnimations")

  /**
   * Shared by progressColor and trackColor; neither is null-checked after reading, so a JSON null
   * for either key leaves that local null.
   */
  private val colorAdapter: JsonAdapter<Color2> = moshi.adapter(Color2::class.java, emptySet(),
      "progressColor")

  private val fillAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "fill")

  /**
   * Volatile so a constructor found by one thread is seen by others; concurrent first calls may
   * each look it up, and the last assignment wins, since every lookup uses the same parameter
   * types.
   */
  @Volatile
  private var cachedConstructor: Constructor<ElementModel.Progress>? = null

  public override fun toString(): String =
      DurationFormatter.format(43, "GeneratedJsonAdapter(ElementModel.Progress)")

  public override fun fromJson(reader: JsonReader): ElementModel.Progress {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: Time2? = null
    var hideTime: Time2? = null
    var mandatory: Boolean? = null
    var onClick: StorageBackedItem? = null
    var appearAnimations: List<AnimationModel>? = null
    var progressColor: Color2? = null
    var trackColor: Color2? = null
    // These false start values only matter when the key is absent, and then the mask bit for that
    // parameter stays set, so the reflective constructor uses its own default instead of this
    // value.
    var indeterminate: Boolean? = false
    var horizontal: Boolean? = false
    var fill: Boolean? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key not in options yields -1, and its name and value are skipped so extra fields do
      // not fail parsing; a repeated key is read again and the later value replaces the earlier
      // one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tag = tagAdapter.fromJson(reader)
          if (tag == null) {
            // An explicit JSON null fails here at once, while an absent key is only reported after
            // the object ends, as a missing property.
            throw JsonAnnotations.unexpectedNull("tag", "tag", reader)
          }
        }
        1 -> {
          size = sizeAdapter.fromJson(reader)
          if (size == null) {
            throw JsonAnnotations.unexpectedNull("size", "size", reader)
          }
        }
        2 -> {
          position = positionAdapter.fromJson(reader)
          if (position == null) {
            throw JsonAnnotations.unexpectedNull("position", "position", reader)
          }
        }
        3 -> {
          visibility = visibilityAdapter.fromJson(reader)
          if (visibility == null) {
            throw JsonAnnotations.unexpectedNull("visibility", "visibility", reader)
          }
        }
        4 -> {
          appearTime = appearTimeAdapter.fromJson(reader)
          if (appearTime == null) {
            throw JsonAnnotations.unexpectedNull("appearTime", "appearTime", reader)
          }
        }
        // Of the first eight properties, hideTime alone takes a JSON null without failing.
        5 -> hideTime = hideTimeAdapter.fromJson(reader)
        6 -> {
          mandatory = booleanAdapter.fromJson(reader)
          if (mandatory == null) {
            throw JsonAnnotations.unexpectedNull("mandatory", "mandatory", reader)
          }
        }
        7 -> {
          onClick = onClickAdapter.fromJson(reader)
          if (onClick == null) {
            throw JsonAnnotations.unexpectedNull("onClick", "onClick", reader)
          }
        }
        8 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader)
          if (appearAnimations == null) {
            throw JsonAnnotations.unexpectedNull("appearAnimations", "appearAnimations", reader)
          }
          // Bit 8 matches the position of appearAnimations in the constructor parameter list;
          // clearing it records that the key was present.
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> progressColor = colorAdapter.fromJson(reader)
        10 -> trackColor = colorAdapter.fromJson(reader)
        11 -> {
          indeterminate = booleanAdapter.fromJson(reader)
          if (indeterminate == null) {
            throw JsonAnnotations.unexpectedNull("indeterminate", "indeterminate", reader)
          }
          // Bit 11 matches indeterminate, the twelfth constructor parameter.
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          horizontal = booleanAdapter.fromJson(reader)
          if (horizontal == null) {
            throw JsonAnnotations.unexpectedNull("horizontal", "horizontal", reader)
          }
          // Bit 12 matches horizontal.
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          fill = fillAdapter.fromJson(reader)
          // Bit 13 matches fill, and it is cleared even when the value read is null, so an
          // explicit null replaces the default.
          mask = mask and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffc6ff is -1 with bits 8, 11, 12 and 13 cleared, so the direct call happens only when
    // all four tracked keys appeared. If fill is missing, the mask ends as 0xffffe6ff, the test
    // fails, and the reflective path lets the constructor supply the default for fill.
    if (mask == 0xffffc6ff.toInt()) {
      // Positional constructor available
      @Suppress("UNCHECKED_CAST")
      return ElementModel.Progress(
        tag = tag ?: throw JsonAnnotations.missingProperty("tag", "tag", reader),
        size = size ?: throw JsonAnnotations.missingProperty("size", "size", reader),
        position = position ?: throw JsonAnnotations.missingProperty("position", "position", reader),
        visibility = visibility ?: throw JsonAnnotations.missingProperty("visibility", "visibility",
            reader),
        appearTime = appearTime ?: throw JsonAnnotations.missingProperty("appearTime", "appearTime",
            reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw JsonAnnotations.missingProperty("mandatory", "mandatory",
            reader),
        onClick = onClick ?: throw JsonAnnotations.missingProperty("onClick", "onClick", reader),
        appearAnimations = appearAnimations as List<AnimationModel>,
        progressColor = progressColor,
        trackColor = trackColor,
        indeterminate = indeterminate as Boolean,
        horizontal = horizontal as Boolean,
        fill = fill
      )
    } else {
      // Reflection constructor that applies defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor
      // The listed types mirror the Progress constructor parameters followed by an int mask and a
      // marker type; if that constructor changes, this list must change with it or
      // getDeclaredConstructor throws NoSuchMethodException.
      val constructor = localConstructor ?: ElementModel.Progress::class.java.getDeclaredConstructor(
          String::class.java, Size::class.java, Position::class.java, Visibility::class.java,
          Time2::class.java, Time2::class.java, Boolean::class.javaPrimitiveType,
          StorageBackedItem::class.java, List::class.java, Color2::class.java, Color2::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          JsonAnnotations.marker).also { cachedConstructor = it }
      // Required properties are checked for absence before the call, the mask is passed as read,
      // and null fills the trailing marker slot.
      return constructor.newInstance(
          tag ?: throw JsonAnnotations.missingProperty("tag", "tag", reader),
          size ?: throw JsonAnnotations.missingProperty("size", "size", reader),
          position ?: throw JsonAnnotations.missingProperty("position", "position", reader),
          visibility ?: throw JsonAnnotations.missingProperty("visibility", "visibility", reader),
          appearTime ?: throw JsonAnnotations.missingProperty("appearTime", "appearTime", reader),
          hideTime,
          mandatory ?: throw JsonAnnotations.missingProperty("mandatory", "mandatory", reader),
          onClick ?: throw JsonAnnotations.missingProperty("onClick", "onClick", reader),
          appearAnimations,
          progressColor,
          trackColor,
          indeterminate,
          horizontal,
          fill,
          mask,
          null
      )
    }
  }

  /**
   * Properties are written in one fixed order whatever order they were read in; because a null
   * value is rejected, writing a null Progress needs the adapter wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: ElementModel.Progress?) {
    if (value_ == null) {
      NullChecks.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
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
    booleanAdapter.toJson(writer, value_.mandatory); writer.name("onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
    writer.name("progressColor")
    colorAdapter.toJson(writer, value_.progressColor)
    writer.name("trackColor")
    colorAdapter.toJson(writer, value_.trackColor)
    writer.name("indeterminate")
    booleanAdapter.toJson(writer, value_.indeterminate); writer.name("horizontal")
    booleanAdapter.toJson(writer, value_.horizontal); writer.name("fill")
    fillAdapter.toJson(writer, value_.fill)
    writer.endObject()
  }
}
