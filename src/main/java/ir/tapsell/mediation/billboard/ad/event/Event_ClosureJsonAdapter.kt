/*
 * Serializes Event.Closure with Moshi, using suggestionId as the JSON key for adId and a list
 * adapter for completionState. Reading gathers the four fields and keeps a bitmask that tracks
 * whether the defaulted time and id appeared. Required fields that are missing or null throw. The
 * event is then made by the plain constructor, or by the reflective defaults constructor, which is
 * looked up once and shared through constructorCache. Writing emits every field in a fixed order.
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
import app.reflect.TypeUtils as BillboardUtils
import java.lang.reflect.Constructor

public class Event_ClosureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.Closure>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id",
      "completionState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptyAnnotations.EMPTY, "adId")

  private val timeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      EmptyAnnotations.EMPTY, "time")

  /**
   * The element type is the boxed Boolean class, which a generic List needs in its type token.
   */
  private val completionStateAdapter: JsonAdapter<List<Boolean>> = moshi.adapter(
      BillboardUtils.createParameterizedTypeToken(
      List::class.java, Boolean::class.javaObjectType), EmptyAnnotations.EMPTY, "completionState")

  @Volatile
  private var constructorCache: Constructor<Event.Closure>? = null

  public override fun fromJson(reader: JsonReader): Event.Closure {
    var adId: String? = null
    var time: Duration? = null
    var id: String? = null
    var completionState: List<Boolean>? = null
    // -1 means both time and id still need defaults. Reading both clears bits 1 and 2, so the mask
    // becomes -7.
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
          // Clears bit 1, so -1 becomes -3.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        // completionState has no default. A null value throws here, and a missing key throws when
        // the event is built.
        3 -> completionState = completionStateAdapter.fromJson(reader) ?:
            throw JsonAnnotations.unexpectedNull("completionState", "completionState", reader)
      }
    }
    reader.g()
    val localConstructor: Constructor<Event.Closure>? = constructorCache
    if (localConstructor == null) {
      // All defaulted properties were read, so no defaults are needed
      if (mask == -7) {
        // This direct call happens only while nothing is cached and both defaulted fields were
        // read.
        return Event.Closure(
          adId = adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
          time = time!!,
          id = id!!,
          completionState = completionState ?: throw JsonAnnotations.missingProperty("completionState",
              "completionState", reader)
        )
      } else {
        // Found by reflection on the first read that lacked time or id. The trailing Integer.TYPE
        // and marker parameters are those of Kotlin's defaults constructor.
        val localConstructor: Constructor<Event.Closure> = Event.Closure::class.java.
            getDeclaredConstructor(String::class.java, Duration::class.java, String::class.java,
            List::class.java, Integer.TYPE, JsonAnnotations.constructorMarker)
        this.constructorCache = localConstructor
        // A missing time or id arrives as null with its bit set. For mask -5, for example, time
        // comes from DurationFormatter.currentTime() while the id that was read is kept.
        return localConstructor.newInstance(
            adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
            time,
            id,
            completionState ?: throw JsonAnnotations.missingProperty("completionState", "completionState",
                reader),
            mask,
            /* DefaultConstructorMarker */ null)
      }
    } else {
      // The cached constructor is used for every later read, including complete ones with mask -7.
      return localConstructor.newInstance(
          adId ?: throw JsonAnnotations.missingProperty("adId", "suggestionId", reader),
          time,
          id,
          completionState ?: throw JsonAnnotations.missingProperty("completionState", "completionState", reader),
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Event.Closure?) {
    // A null value is refused. The message tells callers to wrap the adapter with nullSafe().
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
    writer.m("completionState")
    completionStateAdapter.toJson(writer, value_.completionState)
    writer.h()
  }

  /**
   * 35 is the length of the label string.
   */
  public override fun toString(): String = DurationFormatter.sizedString(35,
      "GeneratedJsonAdapter(Event.Closure)")
}
