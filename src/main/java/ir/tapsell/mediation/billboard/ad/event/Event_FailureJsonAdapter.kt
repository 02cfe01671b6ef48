/*
 * Reads and writes Event.Failure as JSON through Moshi, with adId stored under suggestionId. The
 * read loop fills locals and clears mask bits as the defaulted time and id keys are seen. It
 * throws if suggestionId or message is absent or null. Construction goes through the direct
 * constructor when nothing is defaulted and no cache exists. Otherwise it uses the reflective
 * defaults constructor kept in constructorCache.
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

public class Event_FailureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.Failure>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptyAnnotations.EMPTY, "adId")

  private val timeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      EmptyAnnotations.EMPTY, "time")

  @Volatile
  private var constructorCache: Constructor<Event.Failure>? = null

  public override fun fromJson(reader: JsonReader): Event.Failure {
    var adId: String? = null
    var time: Duration? = null
    var id: String? = null
    var message: String? = null
    // Bits 1 and 2 track time and id. A bit that is still set when construction happens makes that
    // value default.
    var mask = -1
    reader.e()
    while (reader.k()) {
      when (reader.y(options)) {
        -1 -> {
          reader.A()
          reader.B()
        }
        // suggestionId is required, so an explicit null stops the read with unexpectedNull.
        0 -> adId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("adId",
            "suggestionId", reader)
        1 -> {
          time = timeAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("time", "time", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("id", "id", reader)
          // After time and id are both read, the mask is -1 & -3 & -5, which is -7.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> message = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("message",
            "message", reader)
      }
    }
    reader.g()
    // constructorCache is @Volatile, so a constructor stored by one thread is visible to reads on
    // another.
    val localConstructor: Constructor<Event.Failure>? = constructorCache
    if (localConstructor == null) {
      // All defaulted properties were read, so no defaults are needed
      if (mask == -7) {
        // time and id are non-null here, because -7 is reached only after both null checks passed.
        return Event.Failure(
          adId = adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
          time = time!!,
          id = id!!,
          message = message ?: throw JsonAnnotations.missingProperty("message", "message", reader)
        )
      } else {
        // The lookup runs once, on the first read that lacked time or id.
        val localConstructor: Constructor<Event.Failure> = Event.Failure::class.java.
            getDeclaredConstructor(String::class.java, Duration::class.java, String::class.java,
            String::class.java, Integer.TYPE, JsonAnnotations.constructorMarker)
        this.constructorCache = localConstructor
        return localConstructor.newInstance(
            adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
            time,
            id,
            message ?: throw JsonAnnotations.missingProperty("message", "message", reader),
            mask,
            /* DefaultConstructorMarker */ null)
      }
    } else {
      // Missing time or id is passed as null. The set mask bits make the constructor use
      // currentTime() or generate() instead.
      return localConstructor.newInstance(
          adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
          time,
          id,
          message ?: throw JsonAnnotations.missingProperty("message", "message", reader),
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Event.Failure?) {
    if (value_ == null) {
      // Writing a null Failure throws rather than emitting a JSON null.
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
    writer.m("message")
    stringAdapter.toJson(writer, value_.message)
    writer.h()
  }

  /**
   * 35 matches the length of the label string.
   */
  public override fun toString(): String = DurationFormatter.sizedString(35,
      "GeneratedJsonAdapter(Event.Failure)")
}
