/*
 * Reads and writes AdRequest.Interstitial as a JSON object whose only required field is zoneId,
 * using a String adapter from the Moshi instance. Unknown names are skipped when reading.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as JsonErrors

internal class AdRequest_InterstitialJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdRequest.Interstitial>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zoneId")

  private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  override fun fromJson(reader: JsonReader): AdRequest.Interstitial? {
    var zoneId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for zoneId fails as an unexpected null. A duplicate key keeps the last
        // value.
        0 -> zoneId = zoneIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("zoneId", "zoneId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If zoneId never appeared, building the request fails as a missing property.
    return AdRequest.Interstitial(
        zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AdRequest.Interstitial?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zoneId")
    zoneIdAdapter.toJson(writer, value_.zoneId)
    writer.endObject()
  }

  /**
   * 44 is the exact length: a 21-character prefix, a 22-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AdRequest.Interstitial").append(')') }
}
