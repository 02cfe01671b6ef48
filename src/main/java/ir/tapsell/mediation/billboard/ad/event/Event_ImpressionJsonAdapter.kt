/*
 * Moshi adapter for Event.Impression, the event type with no fields of its own, so only
 * suggestionId, time and id are handled. fromJson tracks which defaulted keys it saw in a bitmask.
 * It builds the event directly when both appear and no constructor is cached. Otherwise it uses
 * the reflective defaults constructor and caches it. toJson writes the three fields back in the
 * same order.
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

public class Event_ImpressionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.Impression>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptyAnnotations.EMPTY, "adId")

  private val timeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      EmptyAnnotations.EMPTY, "time")

  @Volatile
  private var constructorCache: Constructor<Event.Impression>? = null

  public override fun fromJson(reader: JsonReader): Event.Impression {
    var adId: String? = null
    var time: Duration? = null
    var id: String? = null
    // Cleared bits mark the fields that were read: bit 1 for time and bit 2 for id. -7 means
    // neither needs a default.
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
          // If only id was present, the mask ends at -5, and time later defaults to
          // DurationFormatter.currentTime().
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.g()
    val localConstructor: Constructor<Event.Impression>? = constructorCache
    if (localConstructor == null) {
      // All defaulted properties were read, so no defaults are needed
      if (mask == -7) {
        // Only adId can still be missing here, and a missing adId throws missingProperty.
        return Event.Impression(
          adId = adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
          time = time!!,
          id = id!!
        )
      } else {
        // The signature has just three property types before the mask and the marker, because
        // Impression adds no fields.
        val localConstructor: Constructor<Event.Impression> =
            Event.Impression::class.java.getDeclaredConstructor(String::class.java,
            Duration::class.java, String::class.java, Integer.TYPE, JsonAnnotations.constructorMarker)
        this.constructorCache = localConstructor
        return localConstructor.newInstance(
            adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
            time,
            id,
            mask,
            /* DefaultConstructorMarker */ null)
      }
    } else {
      // After the first lookup, all reads share this cached constructor, whatever the mask.
      return localConstructor.newInstance(
          adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
          time,
          id,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes suggestionId, time and id in that order. A null value throws.
   */
  public override fun toJson(writer: JsonWriter, value_: Event.Impression?) {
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
    writer.h()
  }

  /**
   * 38 is the length of the label string.
   */
  public override fun toString(): String = DurationFormatter.sizedString(38,
      "GeneratedJsonAdapter(Event.Impression)")
}
