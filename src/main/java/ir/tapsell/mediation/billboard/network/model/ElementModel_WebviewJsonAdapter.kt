/*
 * Converts between JSON objects and ElementModel.Webview values with Moshi, using one sub-adapter
 * per property type taken from the Moshi instance when the adapter is built. fromJson matches keys
 * against the options table, gathers the values in locals, and uses a bit mask only to track
 * whether appearAnimations was present. If it was, the Kotlin constructor is called directly; if
 * not, a default-argument constructor, found by reflection and cached in constructorRef, builds
 * the object so the declared default applies. toJson writes all twelve properties in the same
 * order as the options table.
 */
package ir.tapsell.mediation.billboard.network.model

import storage.StorageBackedItem
import animation.AnimationModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import java.lang.reflect.Constructor
import timing.Time2

public class ElementModel_WebviewJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElementModel.Webview>() {
  /**
   * Each name's position is the case number selectName returns in fromJson. Here size comes
   * second, unlike in the Video adapter, so branch numbers differ between the two adapters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position",
      "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "loadUrl",
      "loadContent", "contentType")

  /**
   * Reused for loadUrl and loadContent, which are also non-null strings.
   */
  private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<Time2> = moshi.adapter(Time2::class.java, emptySet(),
      "appearTime")

  /**
   * Declared nullable so hideTime may be absent or explicitly null without error, unlike
   * appearTime.
   */
  private val hideTimeAdapter: JsonAdapter<Time2?> = moshi.adapter(Time2::class.java, emptySet(),
      "hideTime")

  private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "mandatory")

  private val onClickAdapter: JsonAdapter<StorageBackedItem> =
      moshi.adapter(StorageBackedItem::class.java, emptySet(), "onClick")

  private val appearAnimationsAdapter:
      JsonAdapter<List<@JvmSuppressWildcards AnimationModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnimationModel::class.java),
      emptySet(), "appearAnimations")

  /**
   * contentType is required: a JSON null throws unexpectedNull in fromJson, and an absent key
   * throws missingProperty.
   */
  private val contentTypeAdapter: JsonAdapter<ElementModel.Webview.Kind> =
      moshi.adapter(ElementModel.Webview.Kind::class.java, emptySet(), "contentType")

  @Volatile
  private var constructorRef: Constructor<ElementModel.Webview>? = null

  /**
   * Capacity 42 fits the result exactly: 21 characters of prefix, 20 for the class name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ElementModel.Webview").append(')')
  }

  public override fun fromJson(reader: JsonReader): ElementModel.Webview {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: Time2? = null
    var hideTime: Time2? = null
    var mandatory: Boolean? = null
    var onClick: StorageBackedItem? = null
    var appearAnimations: List<AnimationModel>? = null
    var loadUrl: String? = null
    var loadContent: String? = null
    var contentType: ElementModel.Webview.Kind? = null
    // Only bit 8, the position of appearAnimations in the constructor, is ever cleared; every
    // other bit stays set.
    var mask0 = -1
    reader.beginObject()
    // Keys may arrive in any order. A repeated key overwrites the earlier value, and an explicit
    // null for a required property throws at once through unexpectedNull.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tag = tagAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
        }
        1 -> {
          size = sizeAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?:
              throw unexpectedNull("position", "position", reader)
        }
        3 -> {
          visibility = visibilityAdapter.fromJson(reader) ?:
              throw unexpectedNull("visibility", "visibility", reader)
        }
        4 -> {
          appearTime = appearTimeAdapter.fromJson(reader) ?:
              throw unexpectedNull("appearTime", "appearTime", reader)
        }
        // An explicit null is accepted and stored, and an absent key also leaves hideTime null.
        5 -> hideTime = hideTimeAdapter.fromJson(reader)
        6 -> {
          mandatory = mandatoryAdapter.fromJson(reader) ?:
              throw unexpectedNull("mandatory", "mandatory", reader)
        }
        7 -> {
          onClick = onClickAdapter.fromJson(reader) ?:
              throw unexpectedNull("onClick", "onClick", reader)
        }
        8 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?:
              throw unexpectedNull("appearAnimations", "appearAnimations", reader)
          // 0xfffffeff clears bit 8 to record that appearAnimations was read.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          loadUrl = tagAdapter.fromJson(reader) ?:
              throw unexpectedNull("loadUrl", "loadUrl", reader)
        }
        10 -> {
          loadContent = tagAdapter.fromJson(reader) ?:
              throw unexpectedNull("loadContent", "loadContent", reader)
        }
        11 -> {
          contentType = contentTypeAdapter.fromJson(reader) ?:
              throw unexpectedNull("contentType", "contentType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffeff only when bit 8 was cleared, that is, when appearAnimations was
    // present. For an object without that key, the mask stays -1, the comparison fails and the
    // reflective path runs.
    if (mask0 == 0xfffffeff.toInt()) {
      // The unchecked cast of appearAnimations holds in this branch, because bit 8 is cleared only
      // after that local receives a non-null list; the other required properties still throw
      // missingProperty if absent.
      return ElementModel.Webview(
        tag = tag ?: throw missingProperty("tag", "tag", reader),
        size = size ?: throw missingProperty("size", "size", reader),
        position = position ?: throw missingProperty("position", "position", reader),
        visibility = visibility ?: throw missingProperty("visibility", "visibility", reader),
        appearTime = appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
        hideTime = hideTime,
        mandatory = mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
        onClick = onClick ?: throw missingProperty("onClick", "onClick", reader),
        appearAnimations = appearAnimations as List<AnimationModel>,
        loadUrl = loadUrl ?: throw missingProperty("loadUrl", "loadUrl", reader),
        loadContent = loadContent ?: throw missingProperty("loadContent", "loadContent", reader),
        contentType = contentType ?: throw missingProperty("contentType", "contentType", reader)
      )
    }
    // The twelve property types are followed by an Int mask and the DefaultConstructorMarker, the
    // signature Kotlin gives the synthetic constructor that fills in default arguments.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ElementModel.Webview> = this.constructorRef ?:
        ElementModel.Webview::class.java.getDeclaredConstructor(String::class.java,
        Size::class.java, Position::class.java, Visibility::class.java, Time2::class.java,
        Time2::class.java, java.lang.Boolean.TYPE, StorageBackedItem::class.java, List::class.java,
        String::class.java, String::class.java, ElementModel.Webview.Kind::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With bit 8 still set, the constructor substitutes the declared default for the null
    // appearAnimations passed here. Required properties are checked as in the direct path, and the
    // final null fills the marker parameter.
    return localConstructor.newInstance(
        tag ?: throw missingProperty("tag", "tag", reader),
        size ?: throw missingProperty("size", "size", reader),
        position ?: throw missingProperty("position", "position", reader),
        visibility ?: throw missingProperty("visibility", "visibility", reader),
        appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
        hideTime,
        mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
        onClick ?: throw missingProperty("onClick", "onClick", reader),
        appearAnimations,
        loadUrl ?: throw missingProperty("loadUrl", "loadUrl", reader),
        loadContent ?: throw missingProperty("loadContent", "loadContent", reader),
        contentType ?: throw missingProperty("contentType", "contentType", reader),
        mask0,
        null
    )
  }

  /**
   * Emits all twelve properties in the order of the options table, sharing tagAdapter for tag,
   * loadUrl and loadContent. A null value throws, so nullable use needs nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: ElementModel.Webview?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("tag")
    tagAdapter.toJson(writer, value.tag)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value.hideTime)
    writer.name("mandatory")
    mandatoryAdapter.toJson(writer, value.mandatory)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value.appearAnimations)
    writer.name("loadUrl")
    tagAdapter.toJson(writer, value.loadUrl)
    writer.name("loadContent")
    tagAdapter.toJson(writer, value.loadContent)
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value.contentType)
    writer.endObject()
  }
}
