/*
 * Converts LegacyNativeBannerContent to and from a JSON object in the form Moshi code generation
 * produces. Reading matches each key against a fixed option list, keeps each value in a local, and
 * builds the object only once the JSON object has ended. Writing emits the seven keys in the same
 * order under the same names. A single String adapter obtained from Moshi handles every field in
 * both directions.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegacyNativeBannerContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<LegacyNativeBannerContent>() {

    /**
     * Positions in this list are the indices selectName returns, so the when branches 0 to 6 must
     * keep the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "adId",
            "title",
            "description",
            "iconUrl",
            "callToActionText",
            "portraitImageUrl",
            "landscapeImageUrl"
        )

    /**
     * The last argument is the field name Moshi uses in messages about this adapter; all seven
     * fields share it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "adId")

    override fun fromJson(reader: JsonReader): LegacyNativeBannerContent {
        // A key missing from the JSON leaves its local null, so an absent key and an explicit null
        // give the same result.
        var adId: String? = null
        var title: String? = null
        var description: String? = null
        var iconUrl: String? = null
        var callToActionText: String? = null
        var portraitImageUrl: String? = null
        var landscapeImageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "title" returns 1 and goes to the title branch; a key not in
            // the list returns -1.
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> adId = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> iconUrl = nullableStringAdapter.fromJson(reader)
                4 -> callToActionText = nullableStringAdapter.fromJson(reader)
                5 -> portraitImageUrl = nullableStringAdapter.fromJson(reader)
                6 -> landscapeImageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // After a -1, the unknown name is still unread. Skipping the name and then its
                    // value keeps the reader at the next key; otherwise the next selectName would
                    // land on the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LegacyNativeBannerContent(
            adId = adId,
            title = title,
            description = description,
            iconUrl = iconUrl,
            callToActionText = callToActionText,
            portraitImageUrl = portraitImageUrl,
            landscapeImageUrl = landscapeImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: LegacyNativeBannerContent?) {
        if (value == null) {
            // A null value is rejected rather than written; callers that need nulls wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("adId")
        nullableStringAdapter.toJson(writer, value.adId)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value.iconUrl)

        writer.name("callToActionText")
        nullableStringAdapter.toJson(writer, value.callToActionText)

        writer.name("portraitImageUrl")
        nullableStringAdapter.toJson(writer, value.portraitImageUrl)

        writer.name("landscapeImageUrl")
        nullableStringAdapter.toJson(writer, value.landscapeImageUrl)

        writer.endObject()
    }

    /**
     * 47 is only the builder's initial capacity. The result is
     * "GeneratedJsonAdapter(LegacyNativeBannerContent)".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("LegacyNativeBannerContent")
        append(')')
    }
}
