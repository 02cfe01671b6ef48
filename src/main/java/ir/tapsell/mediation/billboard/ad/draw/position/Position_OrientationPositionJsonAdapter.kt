/*
 * Converts Position.OrientationPosition to and from a JSON object with the optional keys left,
 * top, right and bottom, each decoded by one shared SidePosition adapter. fromJson clears one mask
 * bit per key read. Only when all four were present does it call the constructor directly;
 * otherwise it reflectively calls the Kotlin defaults constructor with the mask. Since every
 * default is null, a missing side and an explicit null side end up the same.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ir.tapsell.mediation.billboard.ad.draw.position.Position.OrientationPosition
import ir.tapsell.mediation.billboard.ad.draw.position.Position.SidePosition
import java.lang.reflect.Constructor

class Position_OrientationPositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrientationPosition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("left", "top", "right", "bottom")

  /**
   * The type is declared nullable, and fromJson applies no unexpectedNull check to its results.
   */
  private val sidePositionAdapter: JsonAdapter<SidePosition?> =
      moshi.adapter(SidePosition::class.java, emptySet(), "left")

  @Volatile
  private var constructorRef: Constructor<OrientationPosition>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Position.OrientationPosition").append(')')
    }

  override fun fromJson(reader: JsonReader): OrientationPosition {
    var left: SidePosition? = null
    var top: SidePosition? = null
    var right: SidePosition? = null
    var bottom: SidePosition? = null
    // Bits 0 to 3 stand for left, top, right and bottom in parameter order. A key counts as read
    // even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          left = sidePositionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          top = sidePositionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          right = sidePositionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          bottom = sidePositionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with the low four bits cleared, so all four keys appeared. With only left
    // and top the mask is 0xfffffffc, and right and bottom come from their null defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return OrientationPosition(
          left = left,
          top = top,
          right = right,
          bottom = bottom
      )
    }
    // Reflectively invoke the synthetic defaults constructor (using default arguments)
    val localConstructor: Constructor<OrientationPosition> = this.constructorRef ?:
        OrientationPosition::class.java.getDeclaredConstructor(SidePosition::class.java,
        SidePosition::class.java, SidePosition::class.java, SidePosition::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Arguments follow the cached signature: four sides, the mask, then null for the marker
    // parameter.
    return localConstructor.newInstance(
        left,
        top,
        right,
        bottom,
        mask0,
        null
    )
  }

  /**
   * Every side is passed to the side adapter, including null ones, so the four keys always appear
   * in the same order.
   */
  override fun toJson(writer: JsonWriter, value_: OrientationPosition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("left")
    sidePositionAdapter.toJson(writer, value_.left)
    writer.name("top")
    sidePositionAdapter.toJson(writer, value_.top)
    writer.name("right")
    sidePositionAdapter.toJson(writer, value_.right)
    writer.name("bottom")
    sidePositionAdapter.toJson(writer, value_.bottom)
    writer.endObject()
  }
}
