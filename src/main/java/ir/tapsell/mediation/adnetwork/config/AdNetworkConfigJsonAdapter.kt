package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork
import app.device.Duration
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [AdNetworkConfig].
 */
internal class AdNetworkConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkConfig>() {
  /**
   * The JSON names appKey and appId map to the properties key and id. The option order sets the
   * selectName indexes 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "appKey", "appId",
      "timeout", "sessionId")

  private val nameAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter<AdNetwork.Name>(AdNetwork.Name::class.java,
      emptySet(), "name")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "key")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "id")

  private val timeoutAdapter: JsonAdapter<Duration> = moshi.adapter<Duration>(Duration::class.java,
      emptySet(), "timeout")

  @Volatile
  private var constructorRef: Constructor<AdNetworkConfig>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdNetworkConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): AdNetworkConfig {
    var name: AdNetwork.Name? = null
    var key: String? = null
    var id: String? = null
    var timeout: Duration? = null
    var sessionId: String? = null
    // Bits 2, 3 and 4 stand for id, timeout and sessionId, the parameters with defaults. A cleared
    // bit means the JSON supplied that value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.run {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
        }
        1 -> {
          key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
              "appKey", reader)
        }
        2 -> {
          // id is nullable, so an explicit JSON null is accepted and still counts as supplied.
          id = idAdapter.fromJson(reader)
          // Clears bit 2 (value 4), the bit for id at parameter index 2.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          timeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout",
              "timeout", reader)
          // Clears bit 3 (value 8), the bit for timeout at parameter index 3.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          sessionId = idAdapter.fromJson(reader)
          // Clears bit 4 (value 16), the bit for sessionId at parameter index 4.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is all bits set except 4, 8 and 16, so id, timeout and sessionId were present and
    // no defaults are needed.
    if (mask0 == 0xffffffe3.toInt()) {
      // Non-null value `name` was initialized with param index 0
      // Non-null value `key` was initialized with param index 1
      return AdNetworkConfig(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          key = key ?: throw Util.missingProperty("key", "appKey", reader),
          id = id,
          timeout = timeout!!,
          sessionId = sessionId
      )
    } else {
      // Otherwise the synthetic constructor supplies a default for each parameter whose bit is
      // still set. It is looked up once and cached.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdNetworkConfig> = this.constructorRef ?:
          AdNetworkConfig::class.java.getDeclaredConstructor(AdNetwork.Name::class.java, String::class.java,
          String::class.java, Duration::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          key ?: throw Util.missingProperty("key", "appKey", reader),
          id,
          timeout,
          sessionId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdNetworkConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("appKey")
    keyAdapter.toJson(writer, value.key)
    writer.name("appId")
    idAdapter.toJson(writer, value.id)
    writer.name("timeout")
    timeoutAdapter.toJson(writer, value.timeout)
    writer.name("sessionId")
    idAdapter.toJson(writer, value.sessionId)
    writer.endObject()
  }
}
