/*
 * Converts SentryEventModel.ExceptionModel to and from JSON as an object with a single required
 * values list of Item. The list adapter is fetched once from Moshi using a List type parameterized
 * by Item, so each element is handled by whatever adapter Moshi supplies for Item.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations
import app.billboard.support.BillboardUtils

class SentryEventModel_ExceptionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ExceptionModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("values")

  private val valuesAdapter: JsonAdapter<List<SentryEventModel.ExceptionModel.Item>> =
      moshi.adapter(BillboardUtils.parameterizedType(List::class.java,
      SentryEventModel.ExceptionModel.Item::class.java), emptySet(), "values")

  /**
   * The values key must appear and must not be null. A null throws unexpectedNull in the loop, and
   * an absent key throws missingProperty before construction. An empty list passes both checks.
   */
  override fun fromJson(reader: JsonReader): SentryEventModel.ExceptionModel {
    reader.e()
    var values: List<SentryEventModel.ExceptionModel.Item>? = null
    while (reader.k()) {
      when (reader.y(options)) {
        -1 -> {
          reader.A()
          reader.B()
        }
        0 -> values = valuesAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("values",
            "values", reader)
      }
    }
    reader.g()
    return SentryEventModel.ExceptionModel(
        values ?: throw JsonAnnotations.missingProperty("values", "values", reader)
    )
  }

  /**
   * Throws on a null model, then writes the single values key.
   */
  override fun toJson(writer: JsonWriter, value_: SentryEventModel.ExceptionModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.m("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.h()
  }

  /**
   * Capacity 53 is the exact text length.
   */
  override fun toString(): String =
      buildString(53) { append("GeneratedJsonAdapter(SentryEventModel.ExceptionModel)") }
}
