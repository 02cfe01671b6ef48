/*
 * Converts Report.Impression.Clicked objects to and from JSON with Moshi. fromJson matches keys
 * against an options list, collects values in locals and records in a bitmask whether the
 * defaulted fields privacySettings, time and id were read. With all three present it uses the
 * regular constructor. Otherwise it uses the cached Kotlin synthetic defaults constructor, so the
 * missing ones take their defaults. toJson writes all twelve fields under the same names and in
 * the same order that fromJson accepts.
 */
package ir.tapsell.mediation.report

import android.support.v4.media.session.b_2
import app.json.JsonAnnotations as EmptyAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.device.Duration
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.lang.reflect.Constructor
import app.json.JsonAnnotations
import mediator.ConnectionType
import app.bridge.DispatchAdapter

class Report_Impression_ClickedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Report.Impression.Clicked>() {
    /**
     * selectName returns the index of the key in this list. Here waterfallId is index 1, not in
     * the position it has in the fill adapter. The when cases in fromJson must follow this order,
     * and "connection" is the JSON name for connectionType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
        "zoneId", "configId", "connection", "adNetwork", "subNetwork",
        "requestResponseLatency", "deviceTimeInfo", "privacySettings", "time", "id")

    /**
     * Shared by requestId, waterfallId, zoneId, configId and id. The "requestId" label only names
     * the adapter.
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
     * Also used for the "time" field when reading and writing.
     */
    private val requestResponseLatencyAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java, EmptyAnnotations.EMPTY, "requestResponseLatency")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo?> =
        moshi.adapter(DeviceTimeInfo::class.java,EmptyAnnotations.EMPTY, "deviceTimeInfo")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings?> =
        moshi.adapter(PrivacySettings::class.java,EmptyAnnotations.EMPTY, "privacySettings")

    @Volatile
    private var constructorRef: Constructor<Report.Impression.Clicked>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped. A required key holding JSON null fails as
     * soon as it is read. A required key that is absent fails after the loop.
     */
    override fun fromJson(reader: JsonReader): Report.Impression.Clicked {
        reader.beginObject()
        // Bits 9, 10 and 11 match the constructor positions of privacySettings, time and id. Each
        // bit is cleared when its field is read, and a bit still set tells the defaults
        // constructor to supply that value.
        var mask0 = -1
        var requestId: String? = null
        var waterfallId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: ConnectionType? = null
        var adNetwork: AdNetwork? = null
        var subNetwork: String? = null
        var requestResponseLatency: Duration? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Duration? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is not in options, so its name and entire value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here. An absent key is caught only after the loop.
                    requestId = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "requestId", "requestId", reader)
                }
                1 -> {
                    waterfallId = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "waterfallId", "waterfallId", reader)
                }
                2 -> {
                    zoneId = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "zoneId", "zoneId", reader)
                }
                3 -> {
                    configId = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "configId", "configId", reader)
                }
                4 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "connectionType", "connection", reader)
                }
                // Both fields are nullable and have no mask bit. A missing key and a JSON null
                // both leave them null.
                5 -> adNetwork = adNetworkAdapter.fromJson(reader)
                6 -> subNetwork = subNetworkAdapter.fromJson(reader)
                7 -> {
                    requestResponseLatency = requestResponseLatencyAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "requestResponseLatency", "requestResponseLatency", reader)
                }
                8 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
                }
                9 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty(
                                "privacySettings", "privacySettings", reader)
                    // -513 is ~(1 shl 9): it clears the privacySettings bit.
                    mask0 = mask0 and -513
                }
                10 -> {
                    time = requestResponseLatencyAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty("time", "time", reader)
                    // -1025 is ~(1 shl 10): it clears the time bit.
                    mask0 = mask0 and -1025
                }
                11 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw JsonAnnotations.missingProperty("id", "id", reader)
                    // -2049 is ~(1 shl 11): it clears the id bit.
                    mask0 = mask0 and -2049
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the regular constructor can be used
        if (mask0 == -3585) {
            // This branch runs only when mask0 is -3585, which is -1 minus (512 + 1024 + 2048),
            // meaning all three were read. Each of those reads rejected null, so the !! on
            // privacySettings, time and id cannot fail.
            return Report.Impression.Clicked(requestId ?: throw JsonAnnotations.requiredProperty(
                "requestId", "requestId", reader), waterfallId ?: throw JsonAnnotations.requiredProperty(
                "waterfallId", "waterfallId", reader), zoneId ?: throw JsonAnnotations.requiredProperty(
                "zoneId", "zoneId", reader), configId ?: throw JsonAnnotations.requiredProperty(
                "configId", "configId", reader), connectionType ?: throw JsonAnnotations.requiredProperty(
                "connectionType", "connection", reader), adNetwork, subNetwork, requestResponseLatency
                ?: throw JsonAnnotations.requiredProperty("requestResponseLatency",
                    "requestResponseLatency", reader), deviceTimeInfo ?: throw
            JsonAnnotations.requiredProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettings!!, time!!, id!!)
        } else {
            // Use the synthetic defaults constructor, passing the mask of missing properties
            var constructor = constructorRef
            if (constructor == null) {
                // The twelve field types in constructor order, followed by the Int mask and the
                // marker type that Kotlin's synthetic defaults constructor adds. Any change to the
                // constructor's parameters has to be repeated here.
                constructor = Report.Impression.Clicked::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ConnectionType::class.java,
                    AdNetwork::class.java,
                    String::class.java,
                    Duration::class.java,
                    DeviceTimeInfo::class.java,
                    PrivacySettings::class.java,
                    Duration::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Cached so that later reads with missing defaulted fields reuse the constructor
                // without another reflective lookup.
                constructorRef = constructor
            }

            // Example: with only "id" absent, mask0 is -1 minus 512 minus 1024, which is -1537.
            // Bit 11 is still set, so the null id passed here is replaced by its default. The
            // trailing null fills the marker parameter.
            return constructor.newInstance(
                requestId ?: throw JsonAnnotations.requiredProperty("requestId", "requestId", reader),
                waterfallId ?: throw JsonAnnotations.requiredProperty("waterfallId", "waterfallId", reader),
                zoneId ?: throw JsonAnnotations.requiredProperty("zoneId", "zoneId", reader),
                configId ?: throw JsonAnnotations.requiredProperty("configId", "configId", reader),
                connectionType ?: throw JsonAnnotations.requiredProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency ?: throw JsonAnnotations.requiredProperty(
                    "requestResponseLatency", "requestResponseLatency", reader),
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
     * Emits every field in declaration order, writing nullable values through their adapters as
     * well. The key names match options, so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: Report.Impression.Clicked?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("requestId")
            stringAdapter.toJson(writer, value_.requestId)
            writer.name("waterfallId")
            stringAdapter.toJson(writer, value_.waterfallId)
            writer.name("zoneId")
            stringAdapter.toJson(writer, value_.zoneId)
            writer.name("configId")
            stringAdapter.toJson(writer, value_.configId)
            // connectionType is written under "connection", matching options index 4.
            writer.name("connection")
            connectionTypeAdapter.toJson(writer, value_.connectionType)
            writer.name("adNetwork")
            adNetworkAdapter.toJson(writer, value_.adNetwork)
            writer.name("subNetwork")
            subNetworkAdapter.toJson(writer, value_.subNetwork)
            writer.name("requestResponseLatency")
            requestResponseLatencyAdapter.toJson(writer, value_.requestResponseLatency)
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
            // A null value writes nothing. The message passed to DispatchAdapter.throwNullPointer
            // directs callers to nullSafe().
            DispatchAdapter.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        // Returns what b_2.D gives back for this fixed label.
        return b_2.D(47, "GeneratedJsonAdapter(Report.Impression.Clicked)")
    }
}
