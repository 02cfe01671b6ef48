/*
 * Converts Position to and from a JSON object with the keys portrait and landscape. Both keys
 * share one OrientationPosition adapter. A bit mask records which keys were read. When either key
 * is missing, the Kotlin defaults constructor is called by reflection so that the absent side gets
 * the class's default OrientationPosition().
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import ir.tapsell.mediation.billboard.ad.draw.position.Position.OrientationPosition
import java.lang.reflect.Constructor

class PositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Position>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

  /**
   * One adapter serves both portrait and landscape, since the two share a type.
   */
  private val orientationPositionAdapter: JsonAdapter<OrientationPosition> =
      moshi.adapter(OrientationPosition::class.java, emptySet(), "portrait")

  /**
   * Cached after the first lookup so later reads skip the reflective search.
   */
  @Volatile
  private var constructorRef: Constructor<Position>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Position").append(')')
    }

  override fun fromJson(reader: JsonReader): Position {
    var portrait: OrientationPosition? = null
    var landscape: OrientationPosition? = null
    // Bit 0 is cleared when portrait is read and bit 1 when landscape is read; a JSON null for
    // either throws instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          portrait = orientationPositionAdapter.fromJson(reader) ?: throw unexpectedNull("portrait",
              "portrait", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          landscape = orientationPositionAdapter.fromJson(reader) ?: throw unexpectedNull("landscape",
              "landscape", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared, so the !! below cannot fail. For a JSON object with
    // only portrait the mask is 0xfffffffe, and bit 1 tells the defaults constructor to build
    // landscape itself.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Position(
          portrait = portrait!!,
          landscape = landscape!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor (using default arguments)
    val localConstructor: Constructor<Position> = this.constructorRef ?:
        Position::class.java.getDeclaredConstructor(OrientationPosition::class.java,
        OrientationPosition::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The null local passed for a missing key is ignored because its mask bit is still set.
    return localConstructor.newInstance(
        portrait,
        landscape,
        mask0,
        null
    )
  }

  /**
   * Both orientations are always written, even when they equal the defaults.
   */
  override fun toJson(writer: JsonWriter, value_: Position?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    orientationPositionAdapter.toJson(writer, value_.portrait)
    writer.name("landscape")
    orientationPositionAdapter.toJson(writer, value_.landscape)
    writer.endObject()
  }
}
