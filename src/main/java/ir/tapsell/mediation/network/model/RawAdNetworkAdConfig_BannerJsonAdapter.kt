/*
 * Reads and writes a Banner config as a JSON object with the keys adNetwork, zoneId, gapTime,
 * timeout and options, where only options may be left out. The read loop stores each recognised
 * value, ignores unknown keys and clears one mask bit when options arrives. After the object
 * closes, the mask chooses between the plain constructor and a reflectively called defaults
 * constructor that is cached in a field. Writing emits every key in one fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig.Banner
import app.json.JsonAnnotations
import app.strategy.AdOptions as AdNetworkOptions
import app.device.Duration
import java.lang.reflect.Constructor

//noinspection SuspiciousIndentation
class RawAdNetworkAdConfig_BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
  /**
   * Indices into this list are what the when in fromJson switches on, so reordering names without
   * reordering branches would misassign values.
   */
  val jsonNames: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId",
      "gapTime", "timeout", "options")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetwork")

  val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "gapTime")

  val optionsAdapter: JsonAdapter<AdNetworkOptions> = moshi.adapter(AdNetworkOptions::class.java,
      emptySet(), "options")

  /**
   * Lazily resolved by the defaults path; a race on first use only repeats the lookup.
   */
  @Volatile
  var cachedConstructor: Constructor<Banner>? = null

  override fun fromJson(reader: JsonReader): Banner {
    var result0: Banner? = null
    var options_: AdNetworkOptions? = null
    // -1 sets every bit; a set bit tells the synthetic constructor to ignore the passed value and
    // use the default, and bit 0x10 belongs to options.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Duration? = null
    var timeout: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonNames)) {
        // adNetwork and zoneId share the one String adapter, and gapTime and timeout share the
        // Duration adapter.
        0 -> adNetwork = stringAdapter.fromJson(reader)
            ?: throw JsonAnnotations.unexpectedNull("adNetwork", "adNetwork", reader)
        1 -> zoneId = stringAdapter.fromJson(reader)
            ?: throw JsonAnnotations.unexpectedNull("zoneId", "zoneId", reader)
        2 -> gapTime = durationAdapter.fromJson(reader)
            ?: throw JsonAnnotations.unexpectedNull("gapTime", "gapTime", reader)
        3 -> timeout = durationAdapter.fromJson(reader)
            ?: throw JsonAnnotations.unexpectedNull("timeout", "timeout", reader)
        4 -> {
          options_ = optionsAdapter.fromJson(reader)
              ?: throw JsonAnnotations.unexpectedNull("options_", "options", reader)
          // Clearing bit 0x10 turns -1 into -17, which equals 0x10.inv().
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read: use the primary constructor, else the synthetic defaults one
    result0 = if (mask0 == 0x10.inv()) {
      // Reached only after options was read, so options_!! cannot see null; a required key that
      // never appeared throws a missing-property error.
      Banner(
          adNetwork = adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
          options = options_!!
      )
    } else {
      // The parameter list mirrors Kotlin's synthetic defaults constructor: the five properties
      // followed by an int mask and the marker type.
      val localConstructor: Constructor<Banner> = this.cachedConstructor
          ?: Banner::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Duration::class.java, Duration::class.java, AdNetworkOptions::class.java,
              Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.cachedConstructor = it }
      // With bit 0x10 still set, the null options_ is discarded in favour of the declared default.
      localConstructor.newInstance(
          adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
          zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
          gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
          options_,
          mask0,
          null
      )
    }
    return result0
  }

  override fun toJson(writer: JsonWriter, value_: Banner?) {
    if (value_ == null) {
      // A null Banner is refused here; nullable writing needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNetwork")
    stringAdapter.toJson(writer, value_.adNetwork)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("gapTime")
    durationAdapter.toJson(writer, value_.gapTime)
    writer.name("timeout")
    durationAdapter.toJson(writer, value_.timeout)
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * 49 is exact: 21 characters of prefix, 27 of type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Banner").append(')') 
  }
}
