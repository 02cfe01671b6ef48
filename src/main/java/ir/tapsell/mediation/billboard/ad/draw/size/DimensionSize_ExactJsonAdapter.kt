/*
 * Reads and writes DimensionSize.Exact as a JSON object whose integer "amount" key is required.
 * Unknown keys are skipped, and parsing fails if amount is missing or null.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as JsonUtils

class DimensionSize_ExactJsonAdapter(moshi: Moshi) : JsonAdapter<DimensionSize.Exact>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val amountAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "amount"
    )

    override fun fromJson(reader: JsonReader): DimensionSize.Exact {
        reader.beginObject()
        // Null marks amount as not yet seen, because Exact has no default to fall back on.
        var amount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the amount key repeats, the later value overwrites the earlier one.
                0 -> amount = amountAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                    "amount",
                    "amount",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Checked only after endObject, so amount may appear anywhere among other keys.
        return DimensionSize.Exact(
            amount = amount ?: throw JsonUtils.missingProperty(
                "amount",
                "amount",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DimensionSize.Exact?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    /**
     * 41 = 21 characters of "GeneratedJsonAdapter(" + 19 of "DimensionSize.Exact" + 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DimensionSize.Exact").append(')')
    }
}
