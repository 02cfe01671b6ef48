/*
 * Converts PauseLayout values to and from JSON objects with the keys appearTime, dismissTime,
 * windowDimLevel and elements. Each value is handled by a child adapter taken from the Moshi
 * instance at construction. Reading accepts the keys in any order and collects them into nullable
 * locals, then builds the PauseLayout only if all four were present. Writing always emits the four
 * keys in a fixed order, and appearTime and dismissTime share one list adapter.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import element.Element
import ir.tapsell.mediation.billboard.network.model.AdResponseModel.PageModel.PauseLayout
import app.json.JsonAnnotations as JsonErrors
import timing.Time
import app.reflect.TypeUtils as TypeFactory

internal class AdResponseModel_PageModel_PauseLayoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PauseLayout>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the 0–3
   * branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("appearTime", "dismissTime",
      "windowDimLevel", "elements")

  val timeListAdapter: JsonAdapter<List<Time>> =
      moshi.adapter<List<Time>>(TypeFactory.newParameterizedType(List::class.java, Time::class.java),
      emptySet(), "appearTime")

  val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "windowDimLevel")

  val elementListAdapter: JsonAdapter<List<Element>> =
      moshi.adapter<List<Element>>(TypeFactory.newParameterizedType(List::class.java, Element::class.java),
      emptySet(), "elements")

  /**
   * A key whose value is JSON null throws inside the loop, while a key that never appears throws
   * only after endObject. If a key repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): PauseLayout {
    var appearTime: List<Time>? = null
    var dismissTime: List<Time>? = null
    var windowDimLevel: Float? = null
    var elements: List<Element>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names that are not in options give -1.
      when (reader.selectName(options)) {
        0 -> appearTime =
            timeListAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("appearTime", "appearTime",
                reader)
        1 -> dismissTime =
            timeListAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("dismissTime", "dismissTime",
                reader)
        2 -> windowDimLevel =
            floatAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("windowDimLevel",
                "windowDimLevel", reader)
        3 -> elements =
            elementListAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("elements", "elements",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value, including any nested object or array, are
          // consumed so that the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PauseLayout(
        appearTime = appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime", reader),
        dismissTime = dismissTime ?: throw JsonErrors.missingProperty("dismissTime", "dismissTime", reader),
        windowDimLevel = windowDimLevel ?: throw JsonErrors.missingProperty("windowDimLevel", "windowDimLevel",
            reader), elements = elements ?: throw JsonErrors.missingProperty("elements", "elements", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: PauseLayout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appearTime")
    timeListAdapter.toJson(writer, value_.appearTime)
    writer.name("dismissTime")
    timeListAdapter.toJson(writer, value_.dismissTime)
    writer.name("windowDimLevel")
    floatAdapter.toJson(writer, value_.windowDimLevel)
    writer.name("elements")
    elementListAdapter.toJson(writer, value_.elements)
    writer.endObject()
  }

  /**
   * 59 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 37 for the
   * type name and 1 for ")".
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AdResponseModel.PageModel.PauseLayout").append(")")
    }
}
