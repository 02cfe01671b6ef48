/*
 * Converts ElementModel.Image to and from JSON with Moshi, using per-field adapters created once
 * from the Moshi passed to the constructor. During fromJson each key's table index selects the
 * adapter to read its value. An Int mask collects which of the four defaulted parameters
 * (appearAnimations, placeholder, shape, contentScale) were present. A full set goes straight to
 * the constructor; a partial set goes through a reflected mask-taking constructor that is cached
 * after the first lookup. toJson emits all thirteen fields in constructor order.
 */
package ir.tapsell.mediation.billboard.network.model

import animation.AnimationModel
import billboard.ContentScale
import storage.StorageBackedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import java.lang.reflect.Constructor
import placeholder.PlaceholderType
import shape.ShapeType
import t8.d_2
import timing.Time2
import app.billboard.support.y_2

@SuppressWarnings("unchecked", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class ElementModel_ImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElementModel.Image>() {
  /**
   * Each name's position is both the selectName result handled in fromJson and the constructor
   * parameter index for its mask bit. For example, url is 9 and placeholder is 10, so reordering
   * breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position",
      "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "url",
      "placeholder", "shape", "contentScale")

  /**
   * Reused for tag and url. Both are required, so a JSON null for either throws in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<Time2> = moshi.adapter(Time2::class.java, emptySet(),
      "appearTime")

  /**
   * Typed nullable, unlike appearTimeAdapter, because hideTime accepts null and has no default
   * bit.
   */
  private val hideTimeAdapter: JsonAdapter<Time2?> = moshi.adapter(Time2::class.java, emptySet(),
      "hideTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mandatory")

  private val onClickAdapter: JsonAdapter<StorageBackedItem> =
      moshi.adapter(StorageBackedItem::class.java, emptySet(), "onClick")

  private val appearAnimationsAdapter: JsonAdapter<List<AnimationModel>> =
      moshi.adapter(y_2.B(List::class.java,
      AnimationModel::class.java,), emptySet(), "appearAnimations")

  /**
   * placeholder, shape and contentScale all read through nullable adapters. Each clears its mask
   * bit even when the JSON value is null.
   */
  private val placeholderAdapter: JsonAdapter<PlaceholderType?> =
      moshi.adapter(PlaceholderType::class.java, emptySet(), "placeholder")

  private val shapeAdapter: JsonAdapter<ShapeType?> = moshi.adapter(ShapeType::class.java,
      emptySet(), "shape")

  private val contentScaleAdapter: JsonAdapter<ContentScale?> =
      moshi.adapter(ContentScale::class.java, emptySet(), "contentScale")

  @Volatile
  private var constructorRef: Constructor<ElementModel.Image>? = null

  public override fun fromJson(reader: JsonReader): ElementModel.Image? {
    reader.beginObject()
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: Time2? = null
    var hideTime: Time2? = null
    var mandatory: Boolean? = null
    var onClick: StorageBackedItem? = null
    var appearAnimations: List<AnimationModel>? = null
    var url: String? = null
    var placeholder: PlaceholderType? = null
    var shape: ShapeType? = null
    var contentScale: ContentScale? = null
    // A cleared bit marks a defaulted parameter whose value was read.
    var mask: Int = -1
    while (reader.hasNext()) {
      // An unlisted key yields -1, and both its name and value are skipped. A duplicate key is
      // read again and replaces the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field throws immediately with the field name. A key that
          // never appears is caught after the loop instead.
          tag = stringAdapter.fromJson(reader) ?: throw d_2.l("tag", "tag", reader)
        }
        1 -> {
          size = sizeAdapter.fromJson(reader) ?: throw d_2.l("size", "size", reader)
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?: throw d_2.l("position", "position",
              reader)
        }
        3 -> {
          visibility = visibilityAdapter.fromJson(reader) ?: throw d_2.l("visibility",
              "visibility", reader)
        }
        4 -> {
          appearTime = appearTimeAdapter.fromJson(reader) ?: throw d_2.l("appearTime",
              "appearTime", reader)
        }
        5 -> {
          hideTime = hideTimeAdapter.fromJson(reader)
          // No default value, so the mask is left as is.
        }
        6 -> {
          mandatory = booleanAdapter.fromJson(reader) ?: throw d_2.l("mandatory",
              "mandatory", reader)
        }
        7 -> {
          onClick = onClickAdapter.fromJson(reader) ?: throw d_2.l("onClick", "onClick",
              reader)
        }
        8 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?:
              throw d_2.l("appearAnimations", "appearAnimations", reader)
          // Bit 8 is the appearAnimations parameter index. It is cleared only after a non-null
          // list was stored.
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          url = stringAdapter.fromJson(reader) ?: throw d_2.l("url", "url", reader)
        }
        10 -> {
          placeholder = placeholderAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          shape = shapeAdapter.fromJson(reader)
          // Bit 11 here matches shape's parameter index for Image. This is not the bit 13 that
          // shape uses in the Icon adapter, because the parameter lists differ.
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          contentScale = contentScaleAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xffffe2ff is all ones minus bits 8, 10, 11 and 12 (0x100 + 0x400 + 0x800 + 0x1000 =
    // 0x1d00), meaning all four defaulted keys were present.
    if (mask == 0xffffe2ff.toInt()) {
      // Missing required keys throw here. The appearAnimations cast holds because bit 8 is clear
      // only after a non-null value was read.
      return ElementModel.Image(
          tag = tag ?: throw d_2.f("tag", "tag", reader),
          size = size ?: throw d_2.f("size", "size", reader),
          position = position ?: throw d_2.f("position", "position", reader),
          visibility = visibility ?: throw d_2.f("visibility", "visibility", reader),
          appearTime = appearTime ?: throw d_2.f("appearTime", "appearTime", reader),
          hideTime = hideTime,
          mandatory = mandatory ?: throw d_2.f("mandatory", "mandatory", reader),
          onClick = onClick ?: throw d_2.f("onClick", "onClick", reader),
          appearAnimations = appearAnimations as List<AnimationModel>,
          url = url ?: throw d_2.f("url", "url", reader),
          placeholder = placeholder,
          shape = shape,
          contentScale = contentScale
      )
    } else {
      // Reached when some defaulted key was absent. For example, JSON without contentScale keeps
      // bit 12 set, giving 0xfffff2ff. The lookup matches the thirteen field types plus an Int and
      // one further parameter, and runs only while the cache is empty.
      val localConstructor: Constructor<ElementModel.Image> = this.constructorRef ?:
          ElementModel.Image::class.java.getDeclaredConstructor(String::class.java, Size::class.java,
          Position::class.java, Visibility::class.java, Time2::class.java, Time2::class.java,
          Boolean::class.javaPrimitiveType, StorageBackedItem::class.java, List::class.java,
          String::class.java, PlaceholderType::class.java, ShapeType::class.java,
          ContentScale::class.java, Int::class.javaPrimitiveType,
          d_2.c).also {
        this.constructorRef = it
      }
      // Fields whose mask bit is still set are passed as null, and the constructor applies their
      // declared defaults. The mask is passed as the Int, and the final null fills the last
      // parameter.
      return localConstructor.newInstance(
          tag ?: throw d_2.f("tag", "tag", reader),
          size ?: throw d_2.f("size", "size", reader),
          position ?: throw d_2.f("position", "position", reader),
          visibility ?: throw d_2.f("visibility", "visibility", reader),
          appearTime ?: throw d_2.f("appearTime", "appearTime", reader),
          hideTime,
          mandatory ?: throw d_2.f("mandatory", "mandatory", reader),
          onClick ?: throw d_2.f("onClick", "onClick", reader),
          appearAnimations,
          url ?: throw d_2.f("url", "url", reader),
          placeholder,
          shape,
          contentScale,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ElementModel.Image?): Unit {
    // Writing a null Image is refused. Callers that need JSON null wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fields are written, null ones included, in options order, so reading this output back
    // clears every mask bit and takes the direct constructor path.
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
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
    booleanAdapter.toJson(writer, value_.mandatory)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("placeholder")
    placeholderAdapter.toJson(writer, value_.placeholder)
    writer.name("shape")
    shapeAdapter.toJson(writer, value_.shape)
    writer.name("contentScale")
    contentScaleAdapter.toJson(writer, value_.contentScale)
    writer.endObject()
  }

  /**
   * The capacity of 40 is the exact length: 21 characters for "GeneratedJsonAdapter(", 18 for
   * "ElementModel.Image" and 1 for ')'.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ElementModel.Image").append(')') }
}
