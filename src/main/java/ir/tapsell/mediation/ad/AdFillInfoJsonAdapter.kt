package ir.tapsell.mediation.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork
import ads.AdType
import app.device.Duration
import mediator.ConnectionType
import app.strategy.AdOptions
import jsonutil.JsonErrors

public class AdFillInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdFillInfo>() {
    /**
     * The position of each name here is the index matched in fromJson, so the order must stay in
     * step with those branches.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId", "waterfallId", "type", "adNetwork", "subNetwork", "requestResponseLatency", "connectionType", "options")

    /**
     * This String adapter also reads and writes zoneId and waterfallId.
     */
    private val requestIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "requestId")

    private val typeAdapter: JsonAdapter<AdType> = moshi.adapter(AdType::class.java,
            emptySet(), "type")

    private val adNetworkAdapter: JsonAdapter<AdNetwork> = moshi.adapter(AdNetwork::class.java,
            emptySet(), "adNetwork")

    /**
     * This adapter accepts JSON null, so subNetwork can hold null.
     */
    private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subNetwork")

    private val requestResponseLatencyAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
            emptySet(), "requestResponseLatency")

    private val connectionTypeAdapter: JsonAdapter<ConnectionType> = moshi.adapter(ConnectionType::class.java,
            emptySet(), "connectionType")

    private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
            emptySet(), "options")

    override fun fromJson(reader: JsonReader): AdFillInfo {
        // All start as null so that a property missing from the JSON can be told apart once the
        // loop ends.
        var requestId: String? = null
        var zoneId: String? = null
        var waterfallId: String? = null
        var type: AdType? = null
        var adNetwork: AdNetwork? = null
        var subNetwork: String? = null
        var requestResponseLatency: Duration? = null
        var connectionType: ConnectionType? = null
        var options_: AdOptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in nameOptions yields -1. Both its name and its value are skipped, so
            // extra fields are ignored rather than rejected.
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    // Unknown property: skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails here with unexpectedNull.
                // Absence of the property is caught after the loop with missingProperty.
                0 -> requestId = requestIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("requestId",
                        "requestId", reader)
                1 -> zoneId = requestIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("zoneId", "zoneId",
                        reader)
                2 -> waterfallId = requestIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("waterfallId",
                        "waterfallId", reader)
                3 -> type = typeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type", "type", reader)
                4 -> adNetwork = adNetworkAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adNetwork",
                        "adNetwork", reader)
                // subNetwork takes null as a value and has no missing check after the loop, so an
                // absent or null entry both give null.
                5 -> subNetwork = subNetworkAdapter.fromJson(reader)
                6 -> requestResponseLatency = requestResponseLatencyAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
                7 -> connectionType = connectionTypeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("connectionType", "connectionType", reader)
                // The error names the local as options_ and the JSON key as options.
                8 -> options_ = optionsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("options_", "options",
                        reader)
            }
        }
        reader.endObject()
        // Every property except subNetwork must have appeared. Otherwise the first missing one, in
        // this order, is reported.
        if (requestId == null) {
            throw JsonErrors.missingProperty("requestId", "requestId", reader)
        }
        if(zoneId == null){
            throw JsonErrors.missingProperty("zoneId", "zoneId", reader)
        }
        if(waterfallId == null){
            throw JsonErrors.missingProperty("waterfallId", "waterfallId", reader)
        }
        if(type == null){
            throw JsonErrors.missingProperty("type", "type", reader)
        }
        if(adNetwork == null){
            throw JsonErrors.missingProperty("adNetwork", "adNetwork", reader)
        }
        if(requestResponseLatency == null){
            throw JsonErrors.missingProperty("requestResponseLatency", "requestResponseLatency", reader)
        }
        if(connectionType == null){
            throw JsonErrors.missingProperty("connectionType", "connectionType", reader)
        }
        if(options_ == null){
            throw JsonErrors.missingProperty("options_", "options", reader)
        }
        return AdFillInfo(
                requestId = requestId,
                zoneId = zoneId,
                waterfallId = waterfallId,
                type = type,
                adNetwork = adNetwork,
                subNetwork = subNetwork,
                requestResponseLatency = requestResponseLatency,
                connectionType = connectionType,
                options = options_
        )
    }

    /**
     * A null value is refused here. Writing a nullable AdFillInfo needs this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdFillInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All nine keys are written in a fixed order, subNetwork included even when it is null.
        writer.name("requestId")
        requestIdAdapter.toJson(writer, value_.requestId)
        writer.name("zoneId")
        requestIdAdapter.toJson(writer, value_.zoneId)
        writer.name("waterfallId")
        requestIdAdapter.toJson(writer, value_.waterfallId)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value_.subNetwork)
        writer.name("requestResponseLatency")
        requestResponseLatencyAdapter.toJson(writer, value_.requestResponseLatency)
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdFillInfo)"
}
