/*
 * Converts BillboardNativeAdContent to and from a JSON object with Moshi. fromJson walks the
 * object's keys, matches each one to an index in options, stores its value in a local variable,
 * and builds the data class once the object closes. toJson writes the six keys in a fixed order
 * through the same two string adapters. adId is the only field whose absence or null value makes
 * parsing fail.
 */
package ir.tapsell.mediation.adapter.billboard.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ```kotlin
 *  @JsonClass(generateAdapter = true)
 *  data class BillboardNativeAdContent(
 *      val adId: String,
 *      val title: String?,
 *      val description: String?,
 *      val iconUrl: String?,
 *      val callToActionText: String?,
 *      val imageUrl: String?
 *  )
 * ```
 */
public class BillboardNativeAdContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillboardNativeAdContent>() {
    /**
     * The order of keys here fixes the indexes that selectName returns, so the when branches in
     * fromJson must follow the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("adId", "title", "description", "iconUrl", "callToActionText", "imageUrl")

    private val adIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "adId"
        )

    /**
     * Shared by the five nullable fields, whose null results are kept as they are instead of being
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
        )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): BillboardNativeAdContent? {
        // The locals start as null so that absent keys stay null; if a key appears twice, the
        // later value overwrites the earlier one.
        var adId: String? = null
        var title: String? = null
        var description: String? = null
        var iconUrl: String? = null
        var callToActionText: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null adId fails here with unexpectedNull, which is a different
                // error from the missingProperty raised when the key never appears.
                0 ->
                    adId =
                        adIdAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "adId",
                                "adId",
                                reader
                            )

                1 -> title = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> iconUrl = stringAdapter.fromJson(reader)
                4 -> callToActionText = stringAdapter.fromJson(reader)
                5 -> imageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {"adId":"a1","title":null}, the result has adId a1 and all five other
        // fields null.
        return BillboardNativeAdContent(
            adId = adId ?: throw missingProperty(
                "adId",
                "adId",
                reader
            ),
            title = title,
            description = description,
            iconUrl = iconUrl,
            callToActionText = callToActionText,
            imageUrl = imageUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BillboardNativeAdContent?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All six keys are written every time; null fields are passed on, and the writer's
        // serializeNulls setting decides whether they appear in the output.
        writer.beginObject()
        writer.name("adId")
        adIdAdapter.toJson(writer, value_.adId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("callToActionText")
        stringAdapter.toJson(writer, value_.callToActionText)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    /**
     * A capacity of 46 is the exact length: 21 characters for GeneratedJsonAdapter(, 24 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BillboardNativeAdContent").append(')')
    }
}
