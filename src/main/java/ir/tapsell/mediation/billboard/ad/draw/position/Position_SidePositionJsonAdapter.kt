/*
 * Converts Position.SidePosition to and from a JSON object with the keys elementTag, elementSide
 * and margin, each decoded by its own adapter from Moshi. Every property is required and none has
 * a default, so fromJson builds the object with the plain constructor and fails on any absent or
 * null value.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import ir.tapsell.mediation.billboard.ad.draw.position.Position.SidePosition

class Position_SidePositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SidePosition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("elementTag", "elementSide", "margin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "elementTag")

  private val sideAdapter: JsonAdapter<Position.Side> =
      moshi.adapter(Position.Side::class.java, emptySet(), "elementSide")

  /**
   * margin is read through the Int adapter, so its JSON value must decode as an integer.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "margin")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Position.SidePosition").append(')')
    }

  /**
   * Unknown keys are skipped and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SidePosition {
    var elementTag: String? = null
    var elementSide: Position.Side? = null
    var margin: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          elementTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("elementTag",
              "elementTag", reader)
        }
        1 -> {
          elementSide = sideAdapter.fromJson(reader) ?: throw unexpectedNull("elementSide",
              "elementSide", reader)
        }
        2 -> {
          margin = intAdapter.fromJson(reader) ?: throw unexpectedNull("margin", "margin", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object throws missingProperty; a key with a null value has already
    // thrown unexpectedNull.
    return SidePosition(
        elementTag = elementTag ?: throw missingProperty("elementTag", "elementTag", reader),
        elementSide = elementSide ?: throw missingProperty("elementSide", "elementSide", reader),
        margin = margin ?: throw missingProperty("margin", "margin", reader)
    )
  }

  /**
   * A null value throws; callers that must write null wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SidePosition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elementTag")
    stringAdapter.toJson(writer, value_.elementTag)
    writer.name("elementSide")
    sideAdapter.toJson(writer, value_.elementSide)
    writer.name("margin")
    intAdapter.toJson(writer, value_.margin)
    writer.endObject()
  }
}
