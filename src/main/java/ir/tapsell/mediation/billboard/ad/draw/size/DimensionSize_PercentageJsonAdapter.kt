/*
 * Reads and writes DimensionSize.Percentage as a JSON object with a required float "amount".
 * Unknown keys are skipped, and a missing or null amount throws.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as JsonUtils

class DimensionSize_PercentageJsonAdapter(moshi: Moshi) : JsonAdapter<DimensionSize.Percentage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    /**
     * The code places no range on amount, so values such as 50 and 0.5 both parse unchanged.
     */
    private val amountAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "amount"
    )

    override fun fromJson(reader: JsonReader): DimensionSize.Percentage {
        reader.beginObject()
        // Starts as null because amount has no default; the null check after the loop turns a
        // missing key into a missingProperty error.
        var amount: Float? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                    "amount",
                    "amount",
                    reader
                )

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName and skipValue
                    // together drop the whole unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DimensionSize.Percentage(
            amount = amount ?: throw JsonUtils.missingProperty(
                "amount",
                "amount",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DimensionSize.Percentage?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    /**
     * 46 = 21 for "GeneratedJsonAdapter(", 24 for "DimensionSize.Percentage" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DimensionSize.Percentage").append(')')
    }
}
