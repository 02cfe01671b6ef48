/*
 * Converts Event.Click to and from JSON with Moshi, writing adId under the suggestionId key.
 * fromJson collects each known key into a local and throws on explicit nulls. It also records in a
 * bitmask whether time and id, the two fields with constructor defaults, were present. It then
 * builds the event either directly or through Kotlin's synthetic defaults constructor, which it
 * finds by reflection once and keeps in constructorCache. toJson writes all four fields back under
 * the same keys.
 */
package ir.tapsell.mediation.billboard.ad.event

import app.bridge.NullChecks as DispatchAdapter
import app.json.JsonAnnotations as EmptyAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.device.Duration
import app.time.DurationFormatter
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

public class Event_ClickJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.Click>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id",
      "elementTag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptyAnnotations.EMPTY, "adId")

  private val timeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      EmptyAnnotations.EMPTY, "time")

  @Volatile
  private var constructorCache: Constructor<Event.Click>? = null

  public override fun fromJson(reader: JsonReader): Event.Click {
    var adId: String? = null
    var time: Duration? = null
    var id: String? = null
    var elementTag: String? = null
    // Starts with every bit set. Bit 1 stands for time and bit 2 for id. Each bit is cleared once
    // its key is read, so any bit still set makes the defaults constructor generate that value.
    var mask = -1
    reader.e()
    while (reader.k()) {
      when (reader.y(options)) {
        -1 -> {
          reader.A()
          reader.B()
        }
        0 -> adId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("adId",
            "suggestionId", reader)
        1 -> {
          time = timeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("time", "time", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("id", "id", reader)
          // Clears bit 2: a mask of -3 becomes -7, or -1 becomes -5 when time was absent.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> elementTag = stringAdapter.fromJson(reader) ?:
            throw JsonAnnotations.unexpectedNull("elementTag", "elementTag", reader)
      }
    }
    reader.g()
    val localConstructor: Constructor<Event.Click>? = constructorCache
    if (localConstructor == null) {
      // All defaulted properties were read, so no defaults are needed
      if (mask == -7) {
        // The mask can only be -7 after both time and id were assigned non-null values, so the !!
        // calls below cannot fail.
        return Event.Click(
          adId = adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
          time = time!!,
          id = id!!,
          elementTag = elementTag ?: throw JsonAnnotations.missingProperty("elementTag", "elementTag",
              reader)
        )
      } else {
        // The synthetic constructor takes the four properties plus the int mask and a marker. The
        // arguments for set bits are replaced with their defaults.
        val localConstructor: Constructor<Event.Click> = Event.Click::class.java.getDeclaredConstructor(
            String::class.java, Duration::class.java, String::class.java, String::class.java,
            Integer.TYPE,
            JsonAnnotations.constructorMarker)
        this.constructorCache = localConstructor
        return localConstructor.newInstance(
            adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
            time,
            id,
            elementTag ?: throw JsonAnnotations.missingProperty("elementTag", "elementTag", reader),
            mask,
            /* DefaultConstructorMarker */ null)
      }
    } else {
      // Once the constructor is cached, every read takes this path, even at mask -7, where no bit
      // asks for a default.
      return localConstructor.newInstance(
          adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
          time,
          id,
          elementTag ?: throw JsonAnnotations.missingProperty("elementTag", "elementTag", reader),
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Event.Click?) {
    if (value_ == null) {
      DispatchAdapter.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.e()
    writer.m("suggestionId")
    stringAdapter.toJson(writer, value_.adId)
    writer.m("time")
    timeAdapter.toJson(writer, value_.time)
    writer.m("id")
    stringAdapter.toJson(writer, value_.id)
    writer.m("elementTag")
    stringAdapter.toJson(writer, value_.elementTag)
    writer.h()
  }

  /**
   * 33 is the length of the label string.
   */
  public override fun toString(): String = DurationFormatter.sizedString(33, "GeneratedJsonAdapter(Event.Click)")
}
