/*
 * Converts Animation.Scale to and from a JSON object with the keys valuesOfX, valuesOfY, pivotX,
 * pivotY and config. Each value goes through an adapter obtained from the Moshi instance. fromJson
 * collects keys in any order and records in a bit mask which defaulted pivots were seen. It then
 * calls the constructor directly, or, when a pivot is absent, calls the Kotlin defaults
 * constructor by reflection so the class's declared default applies.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class Animation_ScaleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Animation.Scale>() {
  /**
   * Key order fixes the indices 0 to 4 that selectName returns, and the when branches in fromJson
   * rely on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valuesOfX", "valuesOfY", "pivotX", "pivotY",
      "config")

  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "valuesOfX")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "pivotX")

  private val configAdapter: JsonAdapter<AnimationConfig> =
      moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<Animation.Scale>? = null

  /**
   * Capacity 37 is the exact length: 21 for the prefix, 15 for Animation.Scale and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Animation.Scale").append(')')
    }

  override fun fromJson(reader: JsonReader): Animation.Scale {
    var valuesOfX: List<Float>? = null
    var valuesOfY: List<Float>? = null
    // These 0f placeholders matter only when the key is absent; then the set mask bit makes the
    // defaults constructor ignore them.
    var pivotX: Float? = 0f
    var pivotY: Float? = 0f
    var config: AnimationConfig? = null
    // All bits start set; reading pivotX clears bit 2 and reading pivotY clears bit 3, matching
    // their parameter positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of leaving the field unset; a repeated key overwrites the
          // earlier value.
          valuesOfX = listOfFloatAdapter.fromJson(reader) ?: throw unexpectedNull("valuesOfX",
              "valuesOfX", reader)
        }
        1 -> {
          valuesOfY = listOfFloatAdapter.fromJson(reader) ?: throw unexpectedNull("valuesOfY",
              "valuesOfY", reader)
        }
        2 -> {
          pivotX = floatAdapter.fromJson(reader) ?: throw unexpectedNull("pivotX", "pivotX", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pivotY = floatAdapter.fromJson(reader) ?: throw unexpectedNull("pivotY", "pivotY", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          config = configAdapter.fromJson(reader) ?: throw unexpectedNull("config", "config",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, so both pivots were read. If only pivotX is
    // given, the mask stays 0xfffffffb and the reflective path supplies pivotY's default.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Animation.Scale(
          valuesOfX = valuesOfX ?: throw missingProperty("valuesOfX", "valuesOfX", reader),
          valuesOfY = valuesOfY ?: throw missingProperty("valuesOfY", "valuesOfY", reader),
          pivotX = pivotX!!,
          pivotY = pivotY!!,
          config = config ?: throw missingProperty("config", "config", reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor (using default arguments)
    val localConstructor: Constructor<Animation.Scale> = this.constructorRef ?:
        Animation.Scale::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, AnimationConfig::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Required properties still throw missingProperty here; the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        valuesOfX ?: throw missingProperty("valuesOfX", "valuesOfX", reader),
        valuesOfY ?: throw missingProperty("valuesOfY", "valuesOfY", reader),
        pivotX,
        pivotY,
        config ?: throw missingProperty("config", "config", reader),
        mask0,
        null
    )
  }

  /**
   * All five keys are written in declaration order whatever the input order was.
   */
  override fun toJson(writer: JsonWriter, value_: Animation.Scale?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valuesOfX")
    listOfFloatAdapter.toJson(writer, value_.valuesOfX)
    writer.name("valuesOfY")
    listOfFloatAdapter.toJson(writer, value_.valuesOfY)
    writer.name("pivotX")
    floatAdapter.toJson(writer, value_.pivotX)
    writer.name("pivotY")
    floatAdapter.toJson(writer, value_.pivotY)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
