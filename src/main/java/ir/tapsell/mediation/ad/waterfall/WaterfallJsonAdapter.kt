/*
 * Converts Waterfall objects to and from JSON objects with Moshi. fromJson accepts the four names
 * in any order, matches each through a prebuilt options table and hands the value to a per-type
 * adapter, then builds the Waterfall only after the object closes, so a missing field fails at the
 * end. toJson writes the same four fields in a fixed order through the same adapters.
 */
package ir.tapsell.mediation.ad.waterfall

import app.mediation.ad.AdType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import app.json.JsonAnnotations
import com.squareup.moshi.Types as TypeHelpers

/**
 * ```
 * // JSON deserialization
 * Waterfall waterfall = moshi.adapter(Waterfall.class).fromJson(json);
 * ```
 * ```
 * // JSON serialization
 * Waterfall waterfall;
 *
 * String json = moshi.adapter(Waterfall.class).toJson(waterfall);
 * ```
 */
class WaterfallJsonAdapter(moshi: Moshi) : JsonAdapter<Waterfall>() {
  /**
   * The position of each name here is its branch number in fromJson's when, so reordering this
   * list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "zoneId", "type",
      "waterfall")

  /**
   * Serves both id and zoneId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java, emptySet(), "type")

  /**
   * Elements are decoded as AdNetworkAdConfig, while the Waterfall field is typed List<*>.
   */
  private val waterfallAdapter: JsonAdapter<List<*>> =
      moshi.adapter(TypeHelpers.newParameterizedType(List::class.java, AdNetworkAdConfig::class.java),
      emptySet(), "waterfall")

  override fun fromJson(reader: JsonReader): Waterfall {
    var id: String? = null
    var zoneId: String? = null
    var type: AdType? = null
    var waterfall: List<*>? = null
    reader.beginObject()
    // If a name repeats, each occurrence overwrites its variable, so the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known name throws at once instead of leaving the variable unset.
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("id", "id", reader)
        1 -> zoneId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("zoneId", "zoneId",
            reader)
        2 -> type = typeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("type", "type", reader)
        3 -> waterfall = waterfallAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("waterfall",
            "waterfall", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required names absent from the object are reported here, after endObject, with the reader's
    // position.
    return Waterfall(
        id = id ?: throw JsonAnnotations.missingProperty("id", "id", reader),
        zoneId = zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
        type = type ?: throw JsonAnnotations.missingProperty("type", "type", reader),
        waterfall = waterfall ?: throw JsonAnnotations.missingProperty("waterfall", "waterfall", reader)
    )
  }

  /**
   * Null input throws, so callers that need null support wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Waterfall?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("waterfall")
    waterfallAdapter.toJson(writer, value_.waterfall)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Waterfall").append(')')
    }
}
