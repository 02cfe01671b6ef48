/*
 * Reads and writes ProxyData as a JSON object with host and port, handing each value to an adapter
 * obtained from the Moshi instance. fromJson collects the two fields into nullable locals while it
 * walks the object and builds ProxyData only after endObject, so it fails if either one is missing
 * or null. toJson writes host first, then port.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProxyDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProxyData>() {
  /**
   * The order here drives the when in fromJson: host is index 0 and port is index 1, so reordering
   * these names would swap the two branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("host", "port")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "host")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "port")

  override fun toString(): String = "GeneratedJsonAdapter(ProxyData)"

  override fun fromJson(reader: JsonReader): ProxyData {
    var host: String? = null
    var port: Int? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
            reader)
        // A JSON null for port throws here instead of leaving port unset. A key that never appears
        // fails only when the object is built below.
        1 -> port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProxyData(
        host = host ?: throw Util.missingProperty("host", "host", reader),
        port = port ?: throw Util.missingProperty("port", "port", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProxyData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    stringAdapter.toJson(writer, value.host)
    writer.name("port")
    intAdapter.toJson(writer, value.port)
    writer.endObject()
  }
}
