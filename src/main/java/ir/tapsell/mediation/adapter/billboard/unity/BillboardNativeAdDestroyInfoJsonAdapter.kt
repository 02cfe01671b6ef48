/*
 * Moshi adapter for BillboardNativeAdDestroyInfo, an object made of two required strings. fromJson
 * maps each key by index to a local, skips unknown keys, and throws if a value is null or a key is
 * absent. toJson writes mediationAdId and then adId.
 */
package ir.tapsell.mediation.adapter.billboard.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ```kotlin
 *  @JsonClass(generateAdapter = true)
 *  data class BillboardNativeAdDestroyInfo(
 *      val mediationAdId: String,
 *      val adId: String
 *  )
 * ```
 */
public class BillboardNativeAdDestroyInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillboardNativeAdDestroyInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mediationAdId", "adId")

    /**
     * One String adapter serves both fields, because each is a non-null string.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mediationAdId"
        )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): BillboardNativeAdDestroyInfo? {
        var mediationAdId: String? = null
        var adId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key fails at once with unexpectedNull, instead of
                // waiting for the missing-key check at the end.
                0 -> mediationAdId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("mediationAdId", "mediationAdId", reader)

                1 -> adId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("adId", "adId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"adId":"x"}, the loop ends with mediationAdId still null, so construction throws
        // missingProperty for mediationAdId.
        return BillboardNativeAdDestroyInfo(
            mediationAdId = mediationAdId ?: throw missingProperty(
                "mediationAdId",
                "mediationAdId",
                reader
            ),
            adId = adId ?: throw missingProperty("adId", "adId", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BillboardNativeAdDestroyInfo?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("mediationAdId")
        stringAdapter.toJson(writer, value_.mediationAdId)
        writer.name("adId")
        stringAdapter.toJson(writer, value_.adId)
        writer.endObject()
    }

    /**
     * 50 is 21 characters for GeneratedJsonAdapter(, 28 for BillboardNativeAdDestroyInfo and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BillboardNativeAdDestroyInfo").append(')')
    }
}
