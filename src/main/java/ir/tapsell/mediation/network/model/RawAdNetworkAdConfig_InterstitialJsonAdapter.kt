/*
 * Serialises and deserialises the Interstitial config as a JSON object with adNetwork, zoneId,
 * gapTime, timeout and options. fromJson makes one pass over the object, keeping known values in
 * locals and skipping other keys. A mask bit tracks whether options was present: if it was, the
 * primary constructor is called; if not, Kotlin's synthetic defaults constructor is found by
 * reflection, cached, and fills in the default. toJson writes all five keys in a fixed order and
 * rejects null.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig.Interstitial
import app.json.JsonAnnotations
import app.strategy.AdOptions as AdNetworkOptions
import app.device.Duration
import java.lang.reflect.Constructor

//noinspection SuspiciousIndentation
class RawAdNetworkAdConfig_InterstitialJsonAdapter(moshi: Moshi) :
    JsonAdapter<Interstitial>() {
  /**
   * Branch numbers in fromJson are positions in this list, from 0 for adNetwork to 4 for options.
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
   * Looked up only when some default is needed, then kept for later calls; simultaneous first
   * lookups simply repeat the work.
   */
  @Volatile
  var cachedConstructor: Constructor<Interstitial>? = null

  override fun fromJson(reader: JsonReader): Interstitial {
    var result0: Interstitial? = null
    var options_: AdNetworkOptions? = null
    // Bit 0x10 is options, the fifth constructor parameter; -1 leaves it set, so an absent options
    // gets its default.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Duration? = null
    var timeout: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonNames)) {
        // A null adNetwork throws unexpectedNull at once; a missing one throws only after the loop
        // ends.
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
          // For example, -1 and -17 gives -17, matching the primary-constructor test below.
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must run before construction so the reader is past the closing brace even when
    // building then throws.
    reader.endObject()
    // Every defaulted property was read: use the primary constructor, else the synthetic defaults one
    result0 = if (mask0 == 0x10.inv()) {
      // options_ was assigned in the branch that cleared the bit, so the non-null assertion holds;
      // the other four still throw if their keys never appeared.
      Interstitial(
          adNetwork = adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
          options = options_!!
      )
    } else {
      // The lookup names the five property types, then the primitive int mask, then the marker
      // class that marks this constructor as the defaults one.
      val localConstructor: Constructor<Interstitial> = this.cachedConstructor
          ?: Interstitial::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Duration::class.java, Duration::class.java, AdNetworkOptions::class.java,
              Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.cachedConstructor = it }
      // options_ is null and the mask keeps its bit set, so the constructor substitutes the
      // default; the last null occupies the marker parameter.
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

  override fun toJson(writer: JsonWriter, value_: Interstitial?) {
    if (value_ == null) {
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
   * 55 is exact: 21 for the prefix, 33 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Interstitial").append(')')
  }
}
