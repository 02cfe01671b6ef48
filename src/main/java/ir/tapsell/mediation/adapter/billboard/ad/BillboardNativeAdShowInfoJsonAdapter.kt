/*
 * Moshi adapter for BillboardNativeAdShowInfo, whose content key holds a nested object parsed by
 * the adapter Moshi supplies for BillboardNativeAdContent. fromJson reads the keys by index into
 * two locals and fails if either is null or missing. toJson writes both keys in the same order.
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
 *  data class BillboardNativeAdShowInfo(
 *      val mediationAdId: String,
 *      val content: BillboardNativeAdContent
 *  )
 * ```
 */
public class BillboardNativeAdShowInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillboardNativeAdShowInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mediationAdId", "content")

    private val mediationAdIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mediationAdId"
        )

    /**
     * Errors inside the nested object, such as a content object that lacks adId, are thrown from
     * this adapter while the content value is read.
     */
    private val contentAdapter: JsonAdapter<BillboardNativeAdContent> =
        moshi.adapter(
            BillboardNativeAdContent::class.java,
            emptySet(),
            "content"
        )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): BillboardNativeAdShowInfo? {
        var mediationAdId: String? = null
        var content: BillboardNativeAdContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both keys reject an explicit JSON null through unexpectedNull; if a key appears
                // twice, the later value replaces the earlier one.
                0 -> mediationAdId = mediationAdIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("mediationAdId", "mediationAdId", reader)

                1 -> content = contentAdapter.fromJson(reader)
                    ?: throw unexpectedNull("content", "content", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either local is still null at this point, its key never appeared, so missingProperty
        // is thrown; a null content is never passed to the constructor.
        return BillboardNativeAdShowInfo(
            mediationAdId = mediationAdId ?: throw missingProperty(
                "mediationAdId",
                "mediationAdId",
                reader
            ),
            content = content ?: throw missingProperty("content", "content", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BillboardNativeAdShowInfo?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("mediationAdId")
        mediationAdIdAdapter.toJson(writer, value_.mediationAdId)
        writer.name("content")
        // content is written as a nested object by the content adapter.
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * 47 is 21 characters for GeneratedJsonAdapter(, 25 for BillboardNativeAdShowInfo and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BillboardNativeAdShowInfo").append(')')
    }
}
