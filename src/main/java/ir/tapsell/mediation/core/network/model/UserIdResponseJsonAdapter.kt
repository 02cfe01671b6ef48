/*
 * Moshi adapter between a JSON object with one userId string and UserIdResponse. Reading matches
 * names against a prebuilt options table, skips unknown keys and builds the response at the end.
 * Writing emits that single field through the same String adapter.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as JsonErrors

class UserIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserIdResponse").append(')') }

  public override fun fromJson(reader: JsonReader): UserIdResponse {
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for userId and -1 for any name not in options. A repeated userId key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> userId = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("userId", "userId", reader)
      }
    }
    reader.endObject()
    // A JSON null for userId fails while reading, but an absent key fails only here after the
    // object is closed.
    return UserIdResponse(
        userId = userId ?: throw JsonErrors.missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: UserIdResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, response.userId)
    writer.endObject()
  }
}
