package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import mediator.request.FillState
import app.device.Duration
import jsonutil.JsonErrors
import reflection.TypeUtils

public class AdNetworkFillResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkFillResponse>() {
    /**
     * The index of each name is the branch number in fromJson, so entries must not be reordered
     * independently.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("name", "status", "latency", "errorMessage", "subNetworksResponse")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val statusAdapter: JsonAdapter<FillState> = moshi.adapter(FillState::class.java,
            emptySet(), "status")

    private val latencyAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java,
            emptySet(), "latency")

    private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * The element type is AdNetworkFillResponse itself, so nested sub-network responses are read
     * through Moshi's adapter for this class.
     */
    private val subNetworksResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> = moshi.adapter(TypeUtils.parameterizedType(List::class.java,
            AdNetworkFillResponse::class.java), emptySet(), "subNetworksResponse")

    override fun fromJson(reader: JsonReader): AdNetworkFillResponse {
        var name: String? = null
        var status: FillState? = null
        var latency: Duration? = null
        var errorMessage: String? = null
        var subNetworksResponse: List<AdNetworkFillResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    // Unknown property: skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nameAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name", "name", reader)
                // An explicit null for status or subNetworksResponse throws, but leaving the key
                // out falls back to the default.
                1 -> status = statusAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("status", "status", reader)
                // latency and errorMessage accept JSON null and stay null when absent.
                2 -> latency = latencyAdapter.fromJson(reader)
                3 -> errorMessage = errorMessageAdapter.fromJson(reader)
                4 -> subNetworksResponse = subNetworksResponseAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("subNetworksResponse", "subNetworksResponse", reader)
            }
        }
        reader.endObject()
        // name is the only property whose absence is an error.
        if (name == null) {
            throw JsonErrors.missingProperty("name", "name", reader)
        }
        // Properties absent from the JSON take the constructor defaults.
        return AdNetworkFillResponse(
                name = name,
                status = status ?: FillState.UNREACHED,
                latency = latency,
                errorMessage = errorMessage,
                subNetworksResponse = subNetworksResponse ?: listOf()
        )
    }

    /**
     * A null value is refused. Wrap the adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: AdNetworkFillResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("latency")
        latencyAdapter.toJson(writer, value_.latency)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value_.errorMessage)
        writer.name("subNetworksResponse")
        subNetworksResponseAdapter.toJson(writer, value_.subNetworksResponse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdNetworkFillResponse)"
}
