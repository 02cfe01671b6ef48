/*
 * Converts the Native config to and from a JSON object with adNetwork, zoneId, gapTime, timeout,
 * nativeVideoOnly and options, where the last two may be omitted. The read loop keeps known values
 * in locals, skips other keys and clears one mask bit for each optional key it sees. Only when
 * both appear is the primary constructor called; otherwise the cached synthetic defaults
 * constructor is invoked by reflection and supplies whichever defaults are still flagged. Writing
 * always emits all six keys.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.`AdOptions$Native`
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig.Native
import app.json.JsonAnnotations
import app.device.Duration
import java.lang.reflect.Constructor

//noinspection SuspiciousIndentation
class RawAdNetworkAdConfig_NativeJsonAdapter(moshi: Moshi) : JsonAdapter<Native>() {
  /**
   * selectName's result is an index into this list, so positions 4 and 5 must stay nativeVideoOnly
   * and options to match the branches.
   */
  val jsonNames: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId",
      "gapTime", "timeout", "nativeVideoOnly", "options")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetwork")

  val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "gapTime")

  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "nativeVideoOnly")

  val optionsAdapter: JsonAdapter<`AdOptions$Native`> =
      moshi.adapter(`AdOptions$Native`::class.java, emptySet(), "options")

  /**
   * Set on the first defaults-path read and shared by later calls; a first-use race only repeats
   * the lookup.
   */
  @Volatile
  var cachedConstructor: Constructor<Native>? = null

  override fun fromJson(reader: JsonReader): Native {
    var result0: Native? = null
    // The false is only a placeholder for the primitive parameter: if the key is absent its mask
    // bit stays set and the constructor ignores this value.
    var nativeVideoOnly: Boolean = false
    var options_: `AdOptions$Native`? = null
    // All bits start set; bit 0x10 is nativeVideoOnly, the fifth parameter, and bit 0x20 is
    // options, the sixth.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Duration? = null
    var timeout: Duration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonNames)) {
        // A JSON null for any key throws unexpectedNull, and a repeated key keeps its last value.
        0 -> adNetwork = stringAdapter.fromJson(reader)
            ?: throw JsonAnnotations.unexpectedNull("adNetwork", "adNetwork", reader)
        1 -> zoneId = stringAdapter.fromJson(reader)
            ?: throw JsonAnnotations.unexpectedNull("zoneId", "zoneId", reader)
        2 -> gapTime = durationAdapter.fromJson(reader)
            ?: throw JsonAnnotations.unexpectedNull("gapTime", "gapTime", reader)
        3 -> timeout = durationAdapter.fromJson(reader)
            ?: throw JsonAnnotations.unexpectedNull("timeout", "timeout", reader)
        4 -> {
          nativeVideoOnly = booleanAdapter.fromJson(reader)
              ?: throw JsonAnnotations.unexpectedNull("nativeVideoOnly", "nativeVideoOnly", reader)
          // Example: with nativeVideoOnly alone, -1 and ~0x10 gives -17; bit 0x20 remains set, so
          // options will be defaulted.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          options_ = optionsAdapter.fromJson(reader)
              ?: throw JsonAnnotations.unexpectedNull("options_", "options", reader)
          // With both keys read, -1 and ~0x10 and ~0x20 gives -49, which is 0x30.inv().
          mask0 = mask0 and 0x20.inv()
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
    result0 = if (mask0 == 0x30.inv()) {
      // options_ was set in the branch that cleared bit 0x20, so the assertion holds when the mask
      // is -49.
      Native(
          adNetwork = adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
          nativeVideoOnly = nativeVideoOnly,
          options = options_!!
      )
    } else {
      // The defaults constructor takes the six properties, with Boolean as its primitive type,
      // then the int mask and the marker class.
      val localConstructor: Constructor<Native> = this.cachedConstructor
          ?: Native::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Duration::class.java, Duration::class.java, Boolean::class.javaPrimitiveType,
              `AdOptions$Native`::class.java, Int::class.javaPrimitiveType,
              JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Values whose bits are still set, such as the placeholder false or a null options_, are
      // replaced by declared defaults; the final null fills the marker slot.
      localConstructor.newInstance(
          adNetwork ?: throw JsonAnnotations.missingProperty("adNetwork", "adNetwork", reader),
          zoneId ?: throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader),
          gapTime ?: throw JsonAnnotations.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw JsonAnnotations.missingProperty("timeout", "timeout", reader),
          nativeVideoOnly,
          options_,
          mask0,
          null
      )
    }
    return result0
  }

  override fun toJson(writer: JsonWriter, value_: Native?) {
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
    writer.name("nativeVideoOnly")
    booleanAdapter.toJson(writer, value_.nativeVideoOnly)
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * 49 is exact: 21 for the prefix, 27 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Native").append(')') 
  }
}
