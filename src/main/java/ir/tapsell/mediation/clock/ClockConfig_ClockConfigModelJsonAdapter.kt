/*
 * Moshi adapter for the clock config model. Reading expects an object and uses only its ntpHosts
 * field, skipping all other fields. It throws if that field is null or absent. Writing emits only
 * that field.
 */
package ir.tapsell.mediation.clock

import app.json.JsonAnnotations as EmptyAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.bridge.Errors
import app.json.JsonAnnotations
import app.billboard.support.BillboardUtils

internal class ClockConfig_ClockConfigModelJsonAdapter(
    moshi: Moshi) : JsonAdapter<ClockConfig.ClockConfigModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("ntpHosts")
  private val ntpHostsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(BillboardUtils.createParameterizedTypeToken(List::class.java, String::class.java),
          EmptyAnnotations.EMPTY, "ntpHosts")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter").append('(').append("ClockConfig.ClockConfigModel").append(')')
  }

  override fun fromJson(reader: JsonReader): ClockConfig.ClockConfigModel {
    var ntpHosts: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for ntpHosts and -1 for any unknown name, which is skipped together
      // with its value. If ntpHosts appears twice, the later value wins.
      when (reader.selectName(options)) {
        0 -> ntpHosts =
            ntpHostsAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("ntpHosts",
                "ntpHosts", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field check runs only after the whole object is read, so unknown fields never
    // hide its absence.
    return ClockConfig.ClockConfigModel(ntpHosts ?: throw JsonAnnotations.missingProperty("ntpHosts",
        "ntpHosts", reader))
  }

  override fun toJson(writer: JsonWriter, value: ClockConfig.ClockConfigModel?) {
    if (value == null) {
      // A null value is reported instead of written, and nothing is emitted for it.
      Errors.reportNullValue("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("ntpHosts")
    ntpHostsAdapter.toJson(writer, value.ntpHosts)
    writer.endObject()
  }
}
