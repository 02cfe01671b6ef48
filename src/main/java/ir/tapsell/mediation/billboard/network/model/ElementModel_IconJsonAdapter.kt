package ir.tapsell.mediation.billboard.network.model

import animation.AnimationModel
import storage.StorageBackedItem
import color.Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import java.lang.reflect.Constructor
import shape.ShapeType
import t8.d_2
import timing.Time2
import app.billboard.support.y_2

/**
 * Reads and writes ElementModel.Icon. A required key that holds null fails as soon as it is read.
 * A required key that is absent fails only after the object is closed. Unknown keys are skipped.
 */
@SuppressWarnings("unchecked", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class ElementModel_IconJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElementModel.Icon>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches in
   * fromJson must keep this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position",
      "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "name",
      "secondaryName", "color", "backgroundColor", "shape")

  /**
   * Used for both tag and name, which are both non-null strings.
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

  private val hideTimeAdapter: JsonAdapter<Time2?> = moshi.adapter(Time2::class.java, emptySet(),
      "hideTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mandatory")

  private val onClickAdapter: JsonAdapter<StorageBackedItem> =
      moshi.adapter(StorageBackedItem::class.java, emptySet(), "onClick")

  private val appearAnimationsAdapter: JsonAdapter<List<AnimationModel>> =
      moshi.adapter(y_2.B(List::class.java,
      AnimationModel::class.java,), emptySet(), "appearAnimations")

  private val secondaryNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "secondaryName")

  /**
   * Used for both color and backgroundColor.
   */
  private val colorAdapter: JsonAdapter<Color2?> = moshi.adapter(Color2::class.java, emptySet(),
      "color")

  private val shapeAdapter: JsonAdapter<ShapeType?> = moshi.adapter(ShapeType::class.java,
      emptySet(), "shape")

  /**
   * Looked up once and then cached. If two threads race here, both just do the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ElementModel.Icon>? = null

  public override fun fromJson(reader: JsonReader): ElementModel.Icon? {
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
    var name: String? = null
    var secondaryName: String? = null
    var color: Color2? = null
    var backgroundColor: Color2? = null
    var shape: ShapeType? = null
    // A cleared bit marks a defaulted parameter whose value was read.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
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
          // Bit n stands for constructor parameter n. appearAnimations is parameter index 8, so it
          // clears bit 8 (0x100).
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          name = stringAdapter.fromJson(reader) ?: throw d_2.l("name", "name", reader)
        }
        10 -> {
          secondaryName = secondaryNameAdapter.fromJson(reader)
          // An explicit null still counts as read: the bit is cleared and secondaryName stays null
          // rather than taking its default.
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          color = colorAdapter.fromJson(reader)
          // No default value, so the mask is left as is.
        }
        12 -> {
          backgroundColor = colorAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          shape = shapeAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    // Reading all four defaulted parameters clears bits 8, 10, 12 and 13. That is -1 without
    // 0x3500, which is 0xffffcaff, so the plain constructor is used. The cast on appearAnimations
    // cannot fail, because bit 8 is only cleared after a non-null read.
    if (mask == 0xffffcaff.toInt()) {
      return ElementModel.Icon(
          tag = tag ?: throw d_2.f("tag", "tag", reader),
          size = size ?: throw d_2.f("size", "size", reader),
          position = position ?: throw d_2.f("position", "position", reader),
          visibility = visibility ?: throw d_2.f("visibility", "visibility", reader),
          appearTime = appearTime ?: throw d_2.f("appearTime", "appearTime", reader),
          hideTime = hideTime,
          mandatory = mandatory ?: throw d_2.f("mandatory", "mandatory", reader),
          onClick = onClick ?: throw d_2.f("onClick", "onClick", reader),
          appearAnimations = appearAnimations as List<AnimationModel>,
          name = name ?: throw d_2.f("name", "name", reader),
          secondaryName = secondaryName,
          color = color,
          backgroundColor = backgroundColor,
          shape = shape
      )
    } else {
      // The lookup needs the full parameter list plus the Int mask and one trailing parameter. If
      // shape is missing, the mask is left at 0xffffeaff: bit 13 is still set, so shape takes its
      // declared default.
      val localConstructor: Constructor<ElementModel.Icon> = this.constructorRef ?:
          ElementModel.Icon::class.java.getDeclaredConstructor(String::class.java, Size::class.java,
          Position::class.java, Visibility::class.java, Time2::class.java, Time2::class.java,
          Boolean::class.javaPrimitiveType, StorageBackedItem::class.java, List::class.java,
          String::class.java, String::class.java, Color2::class.java, Color2::class.java,
          ShapeType::class.java, Int::class.javaPrimitiveType,
          d_2.c).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order. Unread defaulted parameters still fill
      // their slot with null, and the mask tells the constructor to replace them.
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
          name ?: throw d_2.f("name", "name", reader),
          secondaryName,
          color,
          backgroundColor,
          shape,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ElementModel.Icon?): Unit {
    // A null value is rejected here. Callers that need to write null should wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, in the same order as options, nullable ones included.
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
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("secondaryName")
    secondaryNameAdapter.toJson(writer, value_.secondaryName)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("backgroundColor")
    colorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("shape")
    shapeAdapter.toJson(writer, value_.shape)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the type name
   * and 1 for ')'.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ElementModel.Icon").append(')') }
}
