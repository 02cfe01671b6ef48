package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report.Impression.Rewarded
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Objects
import app.device.Duration
import mediator.ConnectionType

/**
 * Reads and writes Report.Impression.Rewarded as a JSON object keyed by the names in options. The
 * property connectionType travels under the JSON name "connection", so error messages carry both
 * names.
 */
internal class Report_Impression_RewardedJsonAdapter(moshi: Moshi) : JsonAdapter<Rewarded>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson must stay in
     * the same order as these names.
     */
    private val options = Options.of(
        "requestId",
        "waterfallId",
        "zoneId",
        "configId",
        "connection",
        "adNetwork",
        "subNetwork",
        "requestResponseLatency",
        "deviceTimeInfo",
        "privacySettings",
        "time",
        "id"
    )

    /**
     * This one adapter serves requestId, waterfallId, zoneId, configId and id. The name given here
     * only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "requestId"
    )

    private val connectionTypeAdapter: JsonAdapter<ConnectionType> = moshi.adapter(
        ConnectionType::class.java,
        emptySet(), "connectionType"
    )

    private val adNetworkAdapter: JsonAdapter<AdNetwork> = moshi.adapter(
        AdNetwork::class.java,
        emptySet(), "adNetwork"
    )

    private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "subNetwork"
    )

    /**
     * Also used for time, which has the same Duration type.
     */
    private val latencyAdapter: JsonAdapter<Duration> = moshi.adapter(
        Duration::class.java,
        emptySet(), "requestResponseLatency"
    )

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> = moshi.adapter(
        DeviceTimeInfo::class.java,
        emptySet(), "deviceTimeInfo"
    )

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> = moshi.adapter(
        PrivacySettings::class.java,
        emptySet(), "privacySettings"
    )

    /**
     * Cached on first use. Two threads racing may both look it up, but both store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Rewarded>? = null

    /**
     * The capacity of 48 is the exact length of the appended text: 21 + 26 + 1 characters.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(Report.Impression.Rewarded)") }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Rewarded? {
        reader.beginObject()
        // Every bit starts set. Bits 9, 10 and 11 (0x200, 0x400, 0x800) are cleared when
        // privacySettings, time and id are read. A bit still set asks the constructor to use that
        // parameter's default.
        var mask = -1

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
                    // Unknown keys are consumed together with their values, so reading can
                    // continue to the end of the object.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null on a non-nullable property fails here at once. An absent
                // property is reported only after endObject.
                0 -> requestId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("requestId", "requestId", reader)
                1 -> waterfallId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("waterfallId", "waterfallId", reader)
                2 -> zoneId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("zoneId", "zoneId", reader)
                3 -> configId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("configId", "configId", reader)
                4 -> connectionType = connectionTypeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("connectionType", "connection", reader)
                // adNetwork and subNetwork accept null and are never reported missing.
                5 -> adNetwork = adNetworkAdapter.fromJson(reader) // nullable
                6 -> subNetwork = subNetworkAdapter.fromJson(reader)
                7 -> requestResponseLatency = latencyAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader
                    )
                8 -> deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                    ?: throw unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
                9 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("privacySettings", "privacySettings", reader)
                    // The bit is cleared only after a non-null read. A repeated key overwrites the
                    // value and leaves the bit cleared.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    time = latencyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("time", "time", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()

        // All properties with default values were present: use the primary constructor
        return if (mask == 0xfffff1ff.toInt()) {
            // 0xfffff1ff is -1 with bits 9 to 11 cleared, meaning privacySettings, time and id
            // were all read. requireNonNull below therefore cannot fail.
            Rewarded(
                requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
                waterfallId = waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
                zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
                configId = configId ?: throw missingProperty("configId", "configId", reader),
                connectionType = connectionType ?: throw missingProperty("connectionType", "connection", reader),
                adNetwork = adNetwork,
                subNetwork = subNetwork,
                requestResponseLatency = requestResponseLatency ?: throw missingProperty(
                    "requestResponseLatency",
                    "requestResponseLatency",
                    reader
                ),
                deviceTimeInfo = deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettings = Objects.requireNonNull<PrivacySettings>(privacySettings),
                time = Objects.requireNonNull<Duration>(time),
                id = Objects.requireNonNull<String>(id)
            )
        } else {
            // Reached when any of the three was absent. For example, with only privacySettings
            // present the mask is 0xfffffdff, so defaults are used for time and id.
            val localConstructor: Constructor<Rewarded> = constructorRef ?: Rewarded::class.java.getDeclaredConstructor(
                String::class.java,   // requestId
                String::class.java,   // waterfallId
                String::class.java,   // zoneId
                String::class.java,   // configId
                ConnectionType::class.java,  // connectionType
                AdNetwork::class.java, // adNetwork
                String::class.java,   // subNetwork
                Duration::class.java, // requestResponseLatency
                DeviceTimeInfo::class.java,  // deviceTimeInfo
                PrivacySettings::class.java,  // privacySettings
                Duration::class.java, // time
                String::class.java, // id
                Int::class.javaPrimitiveType, // mask
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Required properties are checked in parameter order, so the first absent one from
            // requestId onward is the one reported. The trailing null fills the marker slot.
            localConstructor.newInstance(
                requestId ?: throw missingProperty("requestId", "requestId", reader),
                waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
                zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
                configId ?: throw missingProperty("configId", "configId", reader),
                connectionType ?: throw missingProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency ?: throw missingProperty("requestResponseLatency", "requestResponseLatency", reader),
                deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettings,
                time,
                id,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Rewarded?) {
        // Nullable values must go through nullSafe(), which handles null before this adapter is
        // reached.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every property is written on each call, in the same order as the names in options.
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value.configId)
        writer.name("connection")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value.adNetwork)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value.subNetwork)
        writer.name("requestResponseLatency")
        latencyAdapter.toJson(writer, value.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value.privacySettings)
        writer.name("time")
        latencyAdapter.toJson(writer, value.time)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
