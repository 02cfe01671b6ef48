/*
 * Reads and writes AdRequest.Banner as a JSON object with two required fields, zoneId and
 * bannerSize, and uses adapters from the Moshi instance for each value. fromJson accepts the
 * fields in any order and skips unknown names. It builds the request only after the object closes,
 * while toJson always writes zoneId first and bannerSize second.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as JsonErrors
import mediator.request.BannerSize

internal class AdRequest_BannerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdRequest.Banner>() {
  /**
   * selectName returns each name's position in this list, so 0 means zoneId and 1 means bannerSize
   * in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zoneId", "bannerSize")

  private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  private val bannerSizeAdapter: JsonAdapter<BannerSize> =
      moshi.adapter(BannerSize::class.java, emptySet(), "bannerSize")

  override fun fromJson(reader: JsonReader): AdRequest.Banner? {
    var zoneId: String? = null
    var bannerSize: BannerSize? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here as an unexpected null. If a key appears twice, the
        // later value overwrites the earlier one.
        0 -> zoneId = zoneIdAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("zoneId", "zoneId", reader)
        1 -> bannerSize = bannerSizeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("bannerSize",
            "bannerSize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared in the object fails as a missing property, not as an unexpected
    // null.
    return AdRequest.Banner(
        zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
        bannerSize = bannerSize ?: throw JsonErrors.missingProperty("bannerSize", "bannerSize", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AdRequest.Banner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zoneId")
    zoneIdAdapter.toJson(writer, value_.zoneId)
    writer.name("bannerSize")
    bannerSizeAdapter.toJson(writer, value_.bannerSize)
    writer.endObject()
  }

  /**
   * 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdRequest.Banner").append(')') }
}
