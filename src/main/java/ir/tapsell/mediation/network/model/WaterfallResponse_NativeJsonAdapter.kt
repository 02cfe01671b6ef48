/*
 * Converts WaterfallResponse.Native to and from a JSON object holding waterfallId and a waterfall
 * list of native configs. fromJson selects each name against options, hands the value to the
 * matching field adapter, and skips unknown names with their values. It builds Native only after
 * endObject, so the input key order is free. Both keys are mandatory. A null value throws
 * unexpectedNull as soon as it is read, and an absent key throws missingProperty at construction.
 * toJson writes both keys in a fixed order.
 */
package ir.tapsell.mediation.network.model

import android.support.v4.media.session.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as EmptyAnnotations
import app.bridge.Errors as DispatchAdapter
import app.reflect.TypeUtils as BillboardUtils
import app.json.JsonAnnotations
import ir.tapsell.mediation.network.model.WaterfallResponse.Native

class WaterfallResponse_NativeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Native>() {

    /**
     * Order fixes the selectName results used in fromJson: 0 is waterfallId, 1 is waterfall.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "waterfallId",
            "waterfall",
        )

    @JvmField
    val waterfallIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            EmptyAnnotations.INSTANCE,
            "waterfallId",
        )

    /**
     * The type is List parameterized with RawAdNetworkAdConfig.Native, so this adapter reads and
     * writes a JSON array whose elements go through Moshi's adapter for native configs.
     */
    @JvmField
    val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Native>> =
        moshi.adapter(
            BillboardUtils.createParameterizedTypeToken(List::class.java, RawAdNetworkAdConfig.Native::class.java),
            EmptyAnnotations.INSTANCE,
            "waterfall",
        )

    override fun fromJson(reader: JsonReader): Native {
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Native>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected; the value read last is kept.
            when (reader.selectName(options)) {
                0 -> {
                    waterfallId = waterfallIdAdapter.fromJson(reader) ?:
                            throw JsonAnnotations.unexpectedNull("waterfallId", "waterfallId", reader)
                }
                1 -> {
                    waterfall = waterfallAdapter.fromJson(reader) ?:
                            throw JsonAnnotations.unexpectedNull("waterfall", "waterfall", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only here, once the whole object has been consumed.
        return Native(
            waterfallId = waterfallId ?: throw JsonAnnotations.missingProperty("waterfallId", "waterfallId", reader),
            waterfall = waterfall ?: throw JsonAnnotations.missingProperty("waterfall", "waterfall", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Native?) {
        if (value_ == null) {
            DispatchAdapter.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        // Both properties are non-null, so both keys are written each time.
        writer.beginObject()
        writer.name("waterfallId")
        waterfallIdAdapter.toJson(writer, value_.waterfallId)

        writer.name("waterfall")
        waterfallAdapter.toJson(writer, value_.waterfall)
        writer.endObject()
    }

    override fun toString(): String {
        return b_2.D(46, "GeneratedJsonAdapter(WaterfallResponse.Native)")
    }
}
