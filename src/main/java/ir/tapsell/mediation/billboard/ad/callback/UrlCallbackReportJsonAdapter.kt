/*
 * Converts a UrlCallbackReport to and from a JSON object, mapping the adId property to the key
 * suggestionId alongside tag, success and an optional message. fromJson gathers the values into
 * locals and uses a bit mask to record whether the defaulted message parameter was supplied. If it
 * was, the primary constructor is called directly. Otherwise, the Kotlin default-arguments
 * constructor is looked up by reflection, cached, and called with the mask so the default applies.
 * toJson writes the four keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class UrlCallbackReportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlCallbackReport>() {
    /**
     * The order here defines the indexes 0 to 3 that the when branches in fromJson match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "suggestionId",
            "tag",
            "success",
            "message"
        )

    /**
     * Used for both suggestionId and tag; in fromJson, a JSON null for either is rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "adId"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    /**
     * A separate nullable adapter lets a JSON null for message be stored instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message"
        )

    /**
     * Volatile so that a constructor cached by one thread is visible to others; concurrent first
     * calls just repeat the lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UrlCallbackReport>? = null

    override fun fromJson(reader: JsonReader): UrlCallbackReport {
        var adId: String? = null
        var tag: String? = null
        var success: Boolean? = null
        var message: String? = null
        // Every bit starts set. Bit 3 (0x8) stands for message, the fourth constructor parameter,
        // and a set bit tells the defaults constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    adId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("adId", "suggestionId", reader)
                1 ->
                    tag = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("tag", "tag", reader)
                2 ->
                    success = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("success", "success", reader)
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because an explicit
                    // null still counts as a supplied argument.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, when a message key is present, mask0 goes from -1 to 0xfffffff7 (-9) and
        // matches here. When the key is absent, it stays -1 and falls through to the reflective
        // path.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults were read, so the primary constructor is called directly.
            return UrlCallbackReport(
                adId = adId ?: throw missingProperty("adId", "suggestionId", reader),
                tag = tag ?: throw missingProperty("tag", "tag", reader),
                success = success ?: throw missingProperty("success", "success", reader),
                message = message
            )
        }
        // The parameter types are the four properties, then the Int mask, then the marker type,
        // matching Kotlin's default-arguments constructor.
        val localConstructor: Constructor<UrlCallbackReport> = this.constructorRef ?:
        UrlCallbackReport::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The final null fills the marker parameter. Required values are still checked on this
        // path, so a missing adId, tag or success throws missingProperty here too.
        return localConstructor.newInstance(
            adId ?: throw missingProperty("adId", "suggestionId", reader),
            tag ?: throw missingProperty("tag", "tag", reader),
            success ?: throw missingProperty("success", "success", reader),
            message,
            mask0,
            null
        )
    }

    /**
     * The nullable adapter receives message even when it is null, while adId, tag and success
     * always go through the non-null adapters.
     */
    override fun toJson(writer: JsonWriter, value_: UrlCallbackReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestionId")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact label length: 21 characters of prefix, 17 for
     * UrlCallbackReport and one closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("UrlCallbackReport")
        append(')')
    }
}
