/* Stand-in: the transport runtime's event and its builder as this app's copy has them (the served
 * transport-runtime 3.1.8 lacks the product, pseudonymous-id and experiment fields). */
package transport

import com.google.android.datatransport.runtime.EncodedPayload

/**
 * A plain class, so equality is identity, unlike the AutoValue-built transport event, which
 * compares field by field.
 */
class EventInternal(
    @JvmField val transportName: String,
    @JvmField val code: Int?,
    @JvmField val encodedPayload: EncodedPayload,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val metadata: Map<String, String>,
    @JvmField val productId: Int?,
    @JvmField val pseudonymousId: String?,
    @JvmField val experimentIdsClear: ByteArray?,
    @JvmField val experimentIdsEncrypted: ByteArray?,
    @JvmField val experimentIdsEncryptedList: List<ByteArray>?,
    @JvmField val receiverClassName: String?,
)

/** Fills an EventInternal field by field; the kind is the builder's origin and picks nothing. */
class EventBuilder(@JvmField val kind: Int) {
    @JvmField var transportName: String? = null
    @JvmField var code: Int? = null
    @JvmField var encodedPayload: EncodedPayload? = null
    @JvmField var eventMillis: Long? = null
    @JvmField var uptimeMillis: Long? = null
    @JvmField var metadata: MutableMap<String, String>? = null
    @JvmField var productId: Int? = null
    @JvmField var pseudonymousId: String? = null
    @JvmField var experimentIdsClear: ByteArray? = null
    @JvmField var experimentIdsEncrypted: ByteArray? = null
    @JvmField var experimentIdsEncryptedList: List<ByteArray>? = null
    @JvmField var receiverClassName: String? = null

    /**
     * Only the first missing required field is named, where the real builder lists every missing
     * one.
     */
    fun build(): EventInternal = EventInternal(
        transportName ?: throw IllegalStateException("Missing required properties: transportName"),
        code,
        encodedPayload ?: throw IllegalStateException("Missing required properties: encodedPayload"),
        eventMillis ?: throw IllegalStateException("Missing required properties: eventMillis"),
        uptimeMillis ?: throw IllegalStateException("Missing required properties: uptimeMillis"),
        metadata ?: throw IllegalStateException("Missing required properties: autoMetadata"),
        productId, pseudonymousId, experimentIdsClear, experimentIdsEncrypted, experimentIdsEncryptedList, receiverClassName,
    )
}
