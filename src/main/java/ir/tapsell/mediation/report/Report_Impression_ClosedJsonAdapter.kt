/*
 * Converts Report.Impression.Failed values to and from JSON objects with thirteen named fields,
 * using Moshi. fromJson reads keys in any order through the options table and hands each value to
 * a per-type adapter that the constructor takes from moshi. It tracks in mask0 which of
 * privacySettings, time and id appeared. After the object closes, it checks the required fields
 * and builds the result in one of two ways: it calls the constructor directly when all three
 * tracked fields appeared, and otherwise it uses a reflective constructor that is cached in
 * constructorRef. toJson writes every property under the same keys that fromJson accepts.
 */
package ir.tapsell.mediation.report

import app.json.JsonAnnotations as EmptyAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report.Impression.Closed
import ir.tapsell.mediation.time.DeviceTimeInfo
import app.device.Duration
import app.json.JsonAnnotations
import mediator.ConnectionType
import app.mediation.unit.AdUnitInfo
import java.lang.reflect.Constructor

/**
 * The only mutable state is the cached constructor. All nested adapters are resolved from moshi
 * once, when this adapter is built, so a missing adapter for a field type surfaces here rather
 * than during parsing.
 */
class Report_Impression_ClosedJsonAdapter(moshi: Moshi) : JsonAdapter<Closed>() {
    /**
     * selectName returns a key's position in this list, or -1 for an unknown key. The order here
     * must therefore match the branch numbers in fromJson, and the positions of privacySettings,
     * time and id (10, 11 and 12) must match the mask bits cleared there. The connectionType
     * property is read from the key connection.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "requestId",
        "waterfallId",
        "zoneId",
        "configId",
        "connection",
        "adNetwork",
        "subNetwork",
        "requestResponseLatency",
        "deviceTimeInfo",
        "completionState",
        "privacySettings",
        "time",
        "id"
    )

    /**
     * Reused for requestId, waterfallId, zoneId, configId and id, and fromJson null-checks each of
     * them after reading.
     */
    val stringAdapter =
        moshi.adapter<String>(String::class.java, EmptyAnnotations.EMPTY, "requestId")
    val connectionTypeAdapter =
        moshi.adapter<ConnectionType>(ConnectionType::class.java, EmptyAnnotations.EMPTY, "connectionType")
    val adNetworkAdapter =
        moshi.adapter<AdNetwork>(AdNetwork::class.java, EmptyAnnotations.EMPTY, "adNetwork")
    /**
     * Same type as stringAdapter, but fromJson never null-checks its result, so subNetwork may be
     * absent or an explicit JSON null.
     */
    val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, EmptyAnnotations.EMPTY, "subNetwork")
    /**
     * Serves both requestResponseLatency and time, which share the Duration type.
     */
    val durationAdapter =
        moshi.adapter<Duration>(Duration::class.java, EmptyAnnotations.EMPTY, "requestResponseLatency")
    val deviceTimeInfoAdapter =
        moshi.adapter<DeviceTimeInfo>(DeviceTimeInfo::class.java, EmptyAnnotations.EMPTY, "deviceTimeInfo")
    val adUnitInfoAdapter =
        moshi.adapter<AdUnitInfo>(AdUnitInfo::class.java, EmptyAnnotations.EMPTY, "completionState")
    val privacySettingsAdapter =
        moshi.adapter<PrivacySettings>(PrivacySettings::class.java, EmptyAnnotations.EMPTY, "privacySettings")

    @Volatile
    var constructorRef: Constructor<Closed>? = null

    /**
     * Fixed label naming the target type when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Report.Impression.Closed)"
    }

    /**
     * beginObject throws unless the reader is at the start of a JSON object. The whole object is
     * consumed before any missing-field error is raised.
     */
    override fun fromJson(reader: JsonReader): Closed {
        reader.beginObject()

        var requestId: String? = null
        var waterfallId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connection: ConnectionType? = null
        var adNetwork: AdNetwork? = null
        var subNetwork: String? = null
        var requestResponseLatency: Duration? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var completionState: AdUnitInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Duration? = null
        var id: String? = null
        // Starts with every bit set, and reading privacySettings, time or id clears bit 10, 11 or
        // 12. Example: if only time is present, mask0 becomes -1 and 0x800.inv(), which is
        // 0xFFFFF7FF. That differs from 0xFFFFE3FF, so the defaults branch below is taken.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    requestId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-nullable field fails at once, reporting the
                    // reader's path. If a key repeats, the later value overwrites the earlier one.
                    if (requestId == null) {
                        throw JsonAnnotations.unexpectedNull("requestId", "requestId", reader)
                    }
                }

                1 -> {
                    waterfallId = stringAdapter.fromJson(reader)
                    if (waterfallId == null) {
                        throw JsonAnnotations.unexpectedNull("waterfallId", "waterfallId", reader)
                    }
                }

                2 -> {
                    zoneId = stringAdapter.fromJson(reader)
                    if (zoneId == null) {
                        throw JsonAnnotations.unexpectedNull("zoneId", "zoneId", reader)
                    }
                }

                3 -> {
                    configId = stringAdapter.fromJson(reader)
                    if (configId == null) {
                        throw JsonAnnotations.unexpectedNull("configId", "configId", reader)
                    }
                }

                4 -> {
                    connection = connectionTypeAdapter.fromJson(reader)
                    if (connection == null) {
                        throw JsonAnnotations.unexpectedNull("connectionType", "connection", reader)
                    }
                }

                // adNetwork and subNetwork accept null and have no mask bit. When absent they stay
                // null and are passed as null to either constructor.
                5 -> {
                    adNetwork = adNetworkAdapter.fromJson(reader)
                }

                6 -> {
                    subNetwork = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    requestResponseLatency = durationAdapter.fromJson(reader)
                    if (requestResponseLatency == null) {
                        throw JsonAnnotations.unexpectedNull(
                            "requestResponseLatency",
                            "requestResponseLatency",
                            reader
                        )
                    }
                }

                8 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                    if (deviceTimeInfo == null) {
                        throw JsonAnnotations.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
                    }
                }

                9 -> {
                    completionState = adUnitInfoAdapter.fromJson(reader)
                    if (completionState == null) {
                        throw JsonAnnotations.unexpectedNull("completionState", "completionState", reader)
                    }
                }

                10 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                    if (privacySettings == null) {
                        throw JsonAnnotations.unexpectedNull("privacySettings", "privacySettings", reader)
                    }

                    // The bit is cleared only after the null check, so the mask records a field as
                    // present only when it holds a non-null value.
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    time = durationAdapter.fromJson(reader)
                    if (time == null) {
                        throw JsonAnnotations.unexpectedNull("time", "time", reader)
                    }

                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonAnnotations.unexpectedNull("id", "id", reader)
                    }

                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // All three defaulted properties (privacySettings, time, id) were present
        if (mask0 == 0xFFFFE3FF.toInt()) {
            // Required fields are checked only after the whole object is read. When several are
            // missing, the first one in this order is the one reported.
            if (requestId == null) {
                throw JsonAnnotations.missingProperty("requestId", "requestId", reader)
            }
            if (waterfallId == null) {
                throw JsonAnnotations.missingProperty("waterfallId", "waterfallId", reader)
            }
            if (zoneId == null) {
                throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader)
            }
            if (configId == null) {
                throw JsonAnnotations.missingProperty("configId", "configId", reader)
            }
            if (connection == null) {
                throw JsonAnnotations.missingProperty("connectionType", "connection", reader)
            }
            if (requestResponseLatency == null) {
                throw JsonAnnotations.missingProperty(
                    "requestResponseLatency",
                    "requestResponseLatency",
                    reader
                )
            }
            if (deviceTimeInfo == null) {
                throw JsonAnnotations.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
            }
            if (completionState == null) {
                throw JsonAnnotations.missingProperty("completionState", "completionState", reader)
            }
            // The !! on the last three arguments cannot throw here: the mask equality proves all
            // three were read, and each was null-checked when it was read.
            return Closed(
                requestId,
                waterfallId,
                zoneId,
                configId,
                connection,
                adNetwork,
                subNetwork,
                requestResponseLatency,
                deviceTimeInfo,
                completionState,
                privacySettings!!,
                time!!,
                id!!
            )
        } else {
            // Missing defaulted properties are filled in by the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Closed> = this.constructorRef ?:
            Closed::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                ConnectionType::class.java, AdNetwork::class.java, String::class.java, Duration::class.java,
                DeviceTimeInfo::class.java, AdUnitInfo::class.java, PrivacySettings::class.java, Duration::class.java,
                String::class.java, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
            ) .also { this.constructorRef = it }
            // These are the same required-field checks as in the direct branch. They run after the
            // constructor lookup, so the first fallback call performs the reflective lookup even
            // when the object is then rejected.
            if (requestId == null) {
                throw JsonAnnotations.missingProperty("requestId", "requestId", reader)
            }
            if (waterfallId == null) {
                throw JsonAnnotations.missingProperty("waterfallId", "waterfallId", reader)
            }
            if (zoneId == null) {
                throw JsonAnnotations.missingProperty("zoneId", "zoneId", reader)
            }
            if (configId == null) {
                throw JsonAnnotations.missingProperty("configId", "configId", reader)
            }
            if (connection == null) {
                throw JsonAnnotations.missingProperty("connectionType", "connection", reader)
            }
            if (requestResponseLatency == null) {
                throw JsonAnnotations.missingProperty(
                    "requestResponseLatency",
                    "requestResponseLatency",
                    reader
                )
            }
            if (deviceTimeInfo == null) {
                throw JsonAnnotations.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
            }
            if (completionState == null) {
                throw JsonAnnotations.missingProperty("completionState", "completionState", reader)
            }
            // The mask argument tells the constructor which parameters take their declared
            // defaults. For example, a null id passed while bit 12 is still set is replaced by its
            // default. The final null fills the marker parameter in the signature looked up above.
            val result: Closed = localConstructor.newInstance(
                requestId,
                waterfallId,
                zoneId,
                configId,
                connection,
                adNetwork,
                subNetwork,
                requestResponseLatency,
                deviceTimeInfo,
                completionState,
                privacySettings,
                time,
                id,
                mask0,
                null
            )
            return result
        }
    }

    /**
     * A null value is rejected outright. Nullable use must go through nullSafe, which wraps this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Closed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All thirteen keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value_.configId)
        writer.name("connection")
        // The connectionType property is written under the key connection, which fromJson reads at
        // index 4.
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("adNetwork")
        // adNetwork and subNetwork may be null. Whether a null appears as an explicit JSON null or
        // is dropped depends on the writer's serializeNulls setting.
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("subNetwork")
        nullableStringAdapter.toJson(writer, value_.subNetwork)
        writer.name("requestResponseLatency")
        durationAdapter.toJson(writer, value_.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
        writer.name("completionState")
        adUnitInfoAdapter.toJson(writer, value_.completionState)
        writer.name("privacySettings")
        // privacySettings, time and id are always written, so output from this method takes the
        // direct-constructor branch when read back.
        privacySettingsAdapter.toJson(writer, value_.privacySettings)
        writer.name("time")
        durationAdapter.toJson(writer, value_.time)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
