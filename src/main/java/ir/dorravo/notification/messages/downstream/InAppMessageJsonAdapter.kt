/*
 * Reads and writes InAppMessage JSON with Moshi's streaming API. fromJson walks the object once,
 * maps each key to an index in options, keeps decoded values in locals and clears a bit in mask
 * for each optional key it sees. If every optional key was present, it calls the primary
 * constructor directly. Otherwise it calls Kotlin's synthetic default-arguments constructor
 * through reflection and passes mask, so absent properties take their declared defaults. toJson
 * writes the properties in the same order as options and never writes triggers.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.notification.inapp.InAppMessageContent
import app.inapp.InAppMessageDisplayStats as InAppMessageRedisplayStats
import ir.dorravo.utils.common.Millis
import java.lang.reflect.Constructor
import app.json.JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
import app.json.JsonAnnotations.missingProperty
import app.json.JsonAnnotations.unexpectedNull
import qualifiers.JsonQualifiers.getTimeAdapterAnnotations
import app.device.Duration

class InAppMessageJsonAdapter(moshi: Moshi) : JsonAdapter<InAppMessage>() {

    /**
     * Order matters: selectName returns a position in this list, and the when branches in fromJson
     * rely on those positions 0 to 11.
     */
    private val options = JsonReader.Options.of(
        "track_id",
        "campaignId",
        "content",
        "delay_until",
        "delay",
        "tag",
        "preview",
        "allow_multi_publish",
        "redisplay_stats",
        "is_trigger_changed",
        "is_displayed_in_session",
        "is_finished",
    )

    /**
     * One non-null String adapter serves both track_id and campaignId; the last argument only
     * names the property for Moshi's lookup and error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
    private val inAppMessageContentAdapter: JsonAdapter<InAppMessageContent> = moshi.adapter(InAppMessageContent::class.java, emptySet(), "content")
    /**
     * Shared by delay_until and tag; unlike stringAdapter, its results are accepted as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "delayUntil")
    /**
     * Unlike the other lookups, this one passes the annotation set returned by
     * getTimeAdapterAnnotations rather than emptySet(), so the qualifier decides which Duration
     * adapter Moshi supplies.
     */
    @field:Millis
    private val nullableTimeAtMillisAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java,
        getTimeAdapterAnnotations(InAppMessageJsonAdapter::class.java),
        "delay"
    )
    /**
     * Shared by all five Boolean flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPreview")
    private val inAppMessageRedisplayStatsAdapter: JsonAdapter<InAppMessageRedisplayStats> =
        moshi.adapter(InAppMessageRedisplayStats::class.java, emptySet(), "redisplayStats")
    @Volatile
    private var constructorRef: Constructor<InAppMessage>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(InAppMessage)"
    }

    override fun fromJson(reader: JsonReader): InAppMessage {
        // The flags start at false, like the constructor defaults. In the reflective path an
        // absent flag's value is ignored anyway, because its mask bit stays set.
        var isPreview: Boolean? = false
        var allowDuplicates: Boolean? = false
        var isTriggerChanged: Boolean? = false
        var isDisplayedInSession: Boolean? = false
        var isFinished: Boolean? = false

        // Bit i of mask stands for constructor parameter i, and a set bit tells the synthetic
        // constructor to use that parameter's default. Starting at -1 sets every bit, and each
        // optional key that is read clears its own bit.
        var mask = -1
        reader.beginObject()
        // These stay null until their key is read, so null after the loop means the key never
        // appeared.
        var messageId: String? = null
        var campaignId: String? = null
        var content: InAppMessageContent? = null
        var delayUntil: String? = null
        var delay: Duration? = null
        var tag: String? = null
        var redisplayStats: InAppMessageRedisplayStats? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key fails immediately with unexpectedNull, which
                    // names both the Kotlin property and the JSON key.
                    messageId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("messageId", "track_id", reader)
                }
                1 -> {
                    campaignId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("campaignId", "campaignId", reader)
                }
                2 -> {
                    content = inAppMessageContentAdapter.fromJson(reader)
                        ?: throw unexpectedNull("content", "content", reader)
                }
                3 -> {
                    // An explicit JSON null is accepted and still clears the bit, so it counts as
                    // present.
                    delayUntil = nullableStringAdapter.fromJson(reader)
                    // 0x8 is bit 3, the fourth constructor parameter delayUntil. The following
                    // branches clear bits 4 through 11 for the next parameters in order, up to
                    // isFinished.
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    delay = nullableTimeAtMillisAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isPreview = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isPreview", "preview", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    allowDuplicates = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("allowDuplicates", "allow_multi_publish", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    redisplayStats = inAppMessageRedisplayStatsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("redisplayStats", "redisplay_stats", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    isTriggerChanged = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "isTriggerChanged",
                            "is_trigger_changed",
                            reader
                        )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    isDisplayedInSession = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "isDisplayedInSession",
                            "is_displayed_in_session",
                            reader
                        )
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    isFinished = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isFinished", "is_finished", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()

        // -4089 is -1 with bits 3 to 11 cleared (0xFF8 = 4088, and -1 - 4088 = -4089), meaning
        // every optional key was read. Bits 0 to 2 (required) and bit 12 (triggers) stay set, so
        // the direct call is enough and triggers takes its default.
        if (mask == -4089) {
            return InAppMessage(
                messageId = messageId ?: throw missingProperty("messageId", "track_id", reader),
                campaignId = campaignId
                    ?: throw missingProperty("campaignId", "campaignId", reader),
                content = content ?: throw missingProperty("content", "content", reader),
                delayUntil = delayUntil,
                delay = delay,
                tag = tag,
                isPreview = isPreview!!,
                allowDuplicates = allowDuplicates!!,
                redisplayStats = redisplayStats as InAppMessageRedisplayStats,
                isTriggerChanged = isTriggerChanged!!,
                isDisplayedInSession = isDisplayedInSession!!,
                isFinished = isFinished!!,
            )
        } else {
            // Looks up the synthetic constructor: the 13 declared parameters, then the Int mask
            // and the DefaultConstructorMarker. The result is stored in constructorRef.
            val localConstructor = constructorRef
                ?: InAppMessage::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    InAppMessageContent::class.java,
                    String::class.java, // delayUntil
                    Duration::class.java, // delay
                    String::class.java, // tag
                    Boolean::class.java, // isPreview
                    Boolean::class.java, // allowDuplicates
                    InAppMessageRedisplayStats::class.java, // redisplayStats
                    Boolean::class.java, // isTriggerChanged
                    Boolean::class.java, // isDisplayedInSession
                    Boolean::class.java, // isFinished
                    ArrayList::class.java, // triggers
                    Int::class.java,
                    DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // Arguments whose mask bit is still set are replaced by defaults. For example, JSON
            // with only track_id, campaignId and content leaves mask at -1, so the null
            // redisplayStats becomes InAppMessageRedisplayStats() and the flags become false.
            return localConstructor.newInstance(
                messageId ?: throw missingProperty("messageId", "track_id", reader),
                campaignId ?: throw missingProperty("campaignId", "campaignId", reader),
                content ?: throw missingProperty("content", "content", reader),
                delayUntil,
                delay,
                tag,
                isPreview,
                allowDuplicates,
                redisplayStats,
                isTriggerChanged,
                isDisplayedInSession,
                isFinished,
                null,
                mask,
                null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InAppMessage?) {
        // Null is rejected rather than written as JSON null; callers needing null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // triggers is never written, so a round trip through this adapter loses it.
        writer.beginObject()
        writer.name("track_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("campaignId")
        stringAdapter.toJson(writer, value.campaignId)
        writer.name("content")
        inAppMessageContentAdapter.toJson(writer, value.content)
        writer.name("delay_until")
        nullableStringAdapter.toJson(writer, value.delayUntil)
        writer.name("delay")
        // Writing uses the same qualified Duration adapter as reading, so delay keeps the same
        // representation both ways.
        nullableTimeAtMillisAdapter.toJson(writer, value.delay)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("preview")
        booleanAdapter.toJson(writer, value.isPreview)
        writer.name("allow_multi_publish")
        booleanAdapter.toJson(writer, value.allowDuplicates)
        writer.name("redisplay_stats")
        inAppMessageRedisplayStatsAdapter.toJson(writer, value.redisplayStats)
        writer.name("is_trigger_changed")
        booleanAdapter.toJson(writer, value.isTriggerChanged)
        writer.name("is_displayed_in_session")
        booleanAdapter.toJson(writer, value.isDisplayedInSession)
        writer.name("is_finished")
        booleanAdapter.toJson(writer, value.isFinished)
        writer.endObject()
    }
}
