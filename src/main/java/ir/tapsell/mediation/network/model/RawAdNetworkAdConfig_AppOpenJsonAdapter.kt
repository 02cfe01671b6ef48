/*
 * Converts the AppOpen config to and from a JSON object with the keys adNetwork, zoneId, gapTime,
 * timeout and options. fromJson reads every known key into a local, skips the rest, and uses a bit
 * mask to note whether the optional options key appeared. A complete read calls the primary
 * constructor directly; otherwise the synthetic defaults constructor is called through reflection,
 * and its handle is cached across calls. toJson always writes all five keys.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig.AppOpen
import app.json.JsonAnnotations
import app.strategy.AdOptions as AdNetworkOptions
import app.device.Duration
import java.lang.reflect.Constructor

//noinspection SuspiciousIndentation
class RawAdNetworkAdConfig_AppOpenJsonAdapter(moshi: Moshi) : JsonAdapter<AppOpen>() {
  /**
   * selectName returns a key's position in this list, so this order must match the 0 to 4 branches
   * in fromJson; an unlisted key yields -1.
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
   * Filled on the first defaults-path read and reused afterward; concurrent first reads may each
   * look it up, and whichever stores last is kept.
   */
  @Volatile
  var cachedConstructor: Constructor<AppOpen>? = null

  override fun fromJson(reader: JsonReader): AppOpen {
    var result0: AppOpen? = null
    var options_: AdNetworkOptions? = null
    // All bits start set, meaning "use the default"; bit 0x10 stands for the fifth constructor
    // parameter, options.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Duration? = null
    var timeout: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonNames)) {
        // A repeated key keeps its last value, and an explicit JSON null throws instead of
        // counting as absent.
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
          // -1 and ~0x10 gives -17, the exact value tested after the loop.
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
      // options_ is non-null here because the mask only becomes -17 in the branch that assigns it;
      // each absent required key throws.
      AppOpen(
          adNetwork = adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
          options = options_!!
      )
    } else {
      // The synthetic constructor takes the five properties, then the int mask, then a marker;
      // each set bit makes it compute that parameter's default instead.
      val localConstructor: Constructor<AppOpen> = this.cachedConstructor
          ?: AppOpen::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Duration::class.java, Duration::class.java, AdNetworkOptions::class.java, Int::class.javaPrimitiveType,
              JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // options_ is null on this path and is replaced by its default; the trailing null fills the
      // marker slot.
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

  override fun toJson(writer: JsonWriter, value_: AppOpen?) {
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
   * Capacity 50 is the exact length: 21 for the prefix, 28 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.AppOpen").append(')') 
  }
}
