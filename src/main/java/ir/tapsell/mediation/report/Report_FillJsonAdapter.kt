package ir.tapsell.mediation.report

import android.support.v4.media.session.b_2
import collections.EmptyAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.device.Duration
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.lang.reflect.Constructor
import jsonutil.JsonAnnotations
import mediator.ConnectionType
import mediator.FillResult
import app.bridge.DispatchAdapter
import app.billboard.support.BillboardUtils

/**
 * Moshi adapter between Report.Fill and a JSON object. Two JSON names differ from the property
 * names: "connection" holds connectionType and "response" holds fillResponse.
 */
class Report_FillJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Report.Fill>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson are
     * keyed to those positions. Inserting or reordering a name means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId",
        "configId", "connection", "adNetwork", "subNetwork",
        "requestResponseLatency", "waterfallId", "response", "result",
        "deviceTimeInfo", "privacySettings", "time", "id")

    /**
     * Shared by requestId, zoneId, configId, waterfallId and id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, EmptyAnnotations.EMPTY, "requestId")

    private val connectionTypeAdapter: JsonAdapter<ConnectionType?> = moshi.adapter(
        ConnectionType::class.java, EmptyAnnotations.EMPTY, "connectionType")

    private val adNetworkAdapter: JsonAdapter<AdNetwork?> =
        moshi.adapter(AdNetwork::class.java, EmptyAnnotations.EMPTY, "adNetwork")

    private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, EmptyAnnotations.EMPTY, "subNetwork")

    /**
     * Also reads and writes the time property, which has the same Duration type.
     */
    private val requestResponseLatencyAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java, EmptyAnnotations.EMPTY, "requestResponseLatency")

    private val fillResponseListAdapter: JsonAdapter<List<AdNetworkFillResponse>?> =
        moshi.adapter(BillboardUtils.createParameterizedTypeToken(List::class.java,
            AdNetworkFillResponse::class.java), EmptyAnnotations.EMPTY, "fillResponse")

    private val resultAdapter: JsonAdapter<FillResult?> =
        moshi.adapter(FillResult::class.java,EmptyAnnotations.EMPTY, "result")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo?> =
        moshi.adapter(DeviceTimeInfo::class.java,EmptyAnnotations.EMPTY, "deviceTimeInfo")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings?> =
        moshi.adapter(PrivacySettings::class.java,EmptyAnnotations.EMPTY, "privacySettings")

    /**
     * Looked up on first need and reused afterwards. Volatile makes the cached value visible to
     * other threads; two threads racing here only repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Report.Fill>? = null

    /**
     * Never returns null. A JSON null fails at beginObject, and every path below either builds a
     * Fill or throws.
     */
    override fun fromJson(reader: JsonReader): Report.Fill? {
        reader.beginObject()
        // Bit i stands for constructor parameter i, and a set bit asks the synthetic constructor
        // for that parameter's default. Starting from -1 sets every bit. Only privacySettings (bit
        // 11), time (bit 12) and id (bit 13) are ever cleared.
        var mask0 = -1
        var requestId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: ConnectionType? = null
        var adNetwork: AdNetwork? = null
        var subNetwork: String? = null
        var requestResponseLatency: Duration? = null
        var waterfallId: String? = null
        var fillResponse: List<AdNetworkFillResponse>? = null
        var result: FillResult? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Duration? = null
        var id: String? = null
        while (reader.hasNext()) {
            // A name not in options gives -1 and is skipped together with its value, so extra
            // fields in the payload are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key throws at once, while an absent key
                    // is reported after endObject. A repeated key overwrites the earlier value.
                    requestId = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "requestId", "requestId", reader)
                }
                1 -> {
                    zoneId = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "zoneId", "zoneId", reader)
                }
                2 -> {
                    configId = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "configId", "configId", reader)
                }
                3 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "connectionType", "connection", reader)
                }
                // adNetwork and subNetwork accept both a JSON null and an absent key, leaving the
                // property null without error.
                4 -> adNetwork = adNetworkAdapter.fromJson(reader)
                5 -> subNetwork = subNetworkAdapter.fromJson(reader)
                6 -> {
                    requestResponseLatency = requestResponseLatencyAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "requestResponseLatency", "requestResponseLatency", reader)
                }
                7 -> {
                    waterfallId = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "waterfallId", "waterfallId", reader)
                }
                8 -> {
                    fillResponse = fillResponseListAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "fillResponse", "response", reader)
                }
                9 -> {
                    result = resultAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "result", "result", reader)
                }
                10 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "deviceTimeInfo", "deviceTimeInfo", reader)
                    continue
                }
                11 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "privacySettings", "privacySettings", reader)
                    // -2049 is ~(1 shl 11). Clearing the privacySettings bit makes the constructor
                    // take the read value instead of its default.
                    mask0 = mask0 and -2049
                }
                12 -> {
                    time = requestResponseLatencyAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty("time", "time", reader)
                    // -4097 is ~(1 shl 12), the bit for time.
                    mask0 = mask0 and -4097
                }
                13 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty("id", "id", reader)
                    // -8193 is ~(1 shl 13), the bit for id.
                    mask0 = mask0 and -8193
                }
            }
        }
        // Required properties are checked only once the whole object is consumed. Arguments are
        // evaluated left to right, so the first absent one in parameter order is the one reported.
        reader.endObject()
        // All defaulted properties were present, so the regular constructor can be used
        if (mask0 == -14337) {
            // -14337 is ~(2048 + 4096 + 8192), meaning all three defaulted bits are cleared. The
            // !! below cannot fail, because each bit is cleared only after a non-null value was
            // stored.
            return Report.Fill(
                requestId ?: throw JsonAnnotations.requiredProperty("requestId", "requestId", reader),
                zoneId ?: throw JsonAnnotations.requiredProperty("zoneId", "zoneId", reader),
                configId ?: throw JsonAnnotations.requiredProperty("configId", "configId", reader),
                connectionType ?: throw JsonAnnotations.requiredProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency ?: throw JsonAnnotations.requiredProperty(
                    "requestResponseLatency", "requestResponseLatency", reader),
                waterfallId ?: throw JsonAnnotations.requiredProperty("waterfallId", "waterfallId", reader),
                fillResponse ?: throw JsonAnnotations.requiredProperty("fillResponse", "response", reader),
                result ?: throw JsonAnnotations.requiredProperty("result", "result", reader),
                deviceTimeInfo ?: throw JsonAnnotations.requiredProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettings!!,
                time!!,
                id!!
            )
        } else {
            // Use the synthetic defaults constructor, passing the mask of missing properties
            var constructor = constructorRef
            if (constructor == null) {
                // Must match the synthetic defaults constructor exactly: the 14 properties in
                // declaration order, then the Int mask and the marker type. Any change to
                // Report.Fill's properties has to be mirrored here and in newInstance.
                constructor = Report.Fill::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ConnectionType::class.java,
                    AdNetwork::class.java,
                    String::class.java,
                    Duration::class.java,
                    String::class.java,
                    List::class.java,
                    FillResult::class.java,
                    DeviceTimeInfo::class.java,
                    PrivacySettings::class.java,
                    Duration::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }

            // Absent defaulted properties are passed as null, but their bits are still set, so the
            // constructor applies defaults instead. For example, if only time was read, mask0 is
            // -4097, and privacySettings and id get their defaults. The trailing null fills the
            // marker parameter.
            return constructor.newInstance(
                requestId ?: throw JsonAnnotations.requiredProperty("requestId", "requestId", reader),
                zoneId ?: throw JsonAnnotations.requiredProperty("zoneId", "zoneId", reader),
                configId ?: throw JsonAnnotations.requiredProperty("configId", "configId", reader),
                connectionType ?: throw JsonAnnotations.requiredProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency ?: throw JsonAnnotations.requiredProperty(
                    "requestResponseLatency", "requestResponseLatency", reader),
                waterfallId ?: throw JsonAnnotations.requiredProperty("waterfallId", "waterfallId", reader),
                fillResponse ?: throw JsonAnnotations.requiredProperty("fillResponse", "response", reader),
                result ?: throw JsonAnnotations.requiredProperty("result", "result", reader),
                deviceTimeInfo ?: throw JsonAnnotations.requiredProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettings,
                time,
                id,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 14 keys in the same order as options, using "connection" and "response" as the
     * JSON names. A null value throws; callers that need null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Report.Fill?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("requestId")
            stringAdapter.toJson(writer, value_.requestId)
            writer.name("zoneId")
            stringAdapter.toJson(writer, value_.zoneId)
            writer.name("configId")
            stringAdapter.toJson(writer, value_.configId)
            writer.name("connection")
            connectionTypeAdapter.toJson(writer, value_.connectionType)
            writer.name("adNetwork")
            adNetworkAdapter.toJson(writer, value_.adNetwork)
            writer.name("subNetwork")
            subNetworkAdapter.toJson(writer, value_.subNetwork)
            writer.name("requestResponseLatency")
            requestResponseLatencyAdapter.toJson(writer, value_.requestResponseLatency)
            writer.name("waterfallId")
            stringAdapter.toJson(writer, value_.waterfallId)
            writer.name("response")
            fillResponseListAdapter.toJson(writer, value_.fillResponse)
            writer.name("result")
            resultAdapter.toJson(writer, value_.result)
            writer.name("deviceTimeInfo")
            deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
            writer.name("privacySettings")
            privacySettingsAdapter.toJson(writer, value_.privacySettings)
            writer.name("time")
            requestResponseLatencyAdapter.toJson(writer, value_.time)
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.endObject()
        } else {
            DispatchAdapter.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return b_2.D(33, "GeneratedJsonAdapter(Report.Fill)")
    }
}
