/*
 * Converts Animation.Translation to and from a JSON object with the keys valuesOfX, valuesOfY and
 * config. Both value lists share one list-of-Float adapter. All three properties are required, so
 * fromJson needs no bit mask or reflection and calls the constructor directly.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Animation_TranslationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Animation.Translation>() {
  /**
   * selectName returns 0, 1 or 2 in this key order, which the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valuesOfX", "valuesOfY", "config")

  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "valuesOfX")

  private val configAdapter: JsonAdapter<AnimationConfig> =
      moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  /**
   * 43 is the exact length: 21 for the prefix, 21 for Animation.Translation and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Animation.Translation").append(')')
    }

  /**
   * Unknown keys are skipped and a repeated key keeps its last value. A JSON null for a known key
   * throws unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): Animation.Translation {
    var valuesOfX: List<Float>? = null
    var valuesOfY: List<Float>? = null
    var config: AnimationConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          valuesOfX = listOfFloatAdapter.fromJson(reader) ?: throw unexpectedNull("valuesOfX",
              "valuesOfX", reader)
        }
        1 -> {
          valuesOfY = listOfFloatAdapter.fromJson(reader) ?: throw unexpectedNull("valuesOfY",
              "valuesOfY", reader)
        }
        2 -> {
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
    // Any key still unread at the end throws missingProperty before the constructor runs.
    return Animation.Translation(
        valuesOfX = valuesOfX ?: throw missingProperty("valuesOfX", "valuesOfX", reader),
        valuesOfY = valuesOfY ?: throw missingProperty("valuesOfY", "valuesOfY", reader),
        config = config ?: throw missingProperty("config", "config", reader)
    )
  }

  /**
   * A null value throws; wrapping the adapter with nullSafe() handles null first.
   */
  override fun toJson(writer: JsonWriter, value_: Animation.Translation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valuesOfX")
    listOfFloatAdapter.toJson(writer, value_.valuesOfX)
    writer.name("valuesOfY")
    listOfFloatAdapter.toJson(writer, value_.valuesOfY)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }
}
