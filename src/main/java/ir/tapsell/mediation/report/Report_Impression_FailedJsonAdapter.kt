/*
 * Converts Report.Impression.Failed values to and from JSON objects with thirteen keys, using
 * Moshi. fromJson matches each key against the options table and decodes its value with a per-type
 * adapter that the constructor obtains from moshi. It clears bits in mask0 when privacySettings,
 * time or id are read. Once the object ends and the required fields, including the failure
 * message, are confirmed, it either calls the constructor directly (all three tracked fields
 * present) or goes through a reflectively found constructor that takes the mask and is cached in
 * constructorRef. toJson writes each property back under the key fromJson expects.
 */
package ir.tapsell.mediation.report

import app.json.JsonAnnotations as EmptyAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report.Impression.Failed
import ir.tapsell.mediation.time.DeviceTimeInfo
import app.device.Duration
import app.json.JsonAnnotations
import mediator.ConnectionType
import java.lang.reflect.Constructor

/**
 * Nested adapters are fetched from moshi once, when this adapter is built. After that, the only
 * field that changes is the cached constructor.
 */
class Report_Impression_FailedJsonAdapter(moshi: Moshi) : JsonAdapter<Failed>() {
    /**
     * Positions in this list are the values selectName returns, and fromJson switches on them.
     * Inserting or reordering a key would shift both the branch numbers and the mask bits 10, 11
     * and 12 used for privacySettings, time and id.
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
        "message",
        "privacySettings",
        "time",
        "id"
    )

    /**
     * Decodes the required strings requestId, waterfallId, zoneId, configId, message and id, each
     * of which fromJson null-checks.
     */
    val stringAdapter =
        moshi.adapter<String>(String::class.java, EmptyAnnotations.EMPTY, "requestId")
    val connectionTypeAdapter =
        moshi.adapter<ConnectionType>(ConnectionType::class.java, EmptyAnnotations.EMPTY, "connectionType")
    val adNetworkAdapter =
        moshi.adapter<AdNetwork>(AdNetwork::class.java, EmptyAnnotations.EMPTY, "adNetwork")
    /**
     * Used only for subNetwork, whose result is never null-checked, so a missing key or a JSON
     * null leaves it null.
     */
    val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, EmptyAnnotations.EMPTY, "subNetwork")
    /**
     * Shared by requestResponseLatency and time.
     */
    val durationAdapter =
        moshi.adapter<Duration>(Duration::class.java, EmptyAnnotations.EMPTY, "requestResponseLatency")
    val deviceTimeInfoAdapter =
        moshi.adapter<DeviceTimeInfo>(DeviceTimeInfo::class.java, EmptyAnnotations.EMPTY, "deviceTimeInfo")
    val privacySettingsAdapter =
        moshi.adapter<PrivacySettings>(PrivacySettings::class.java, EmptyAnnotations.EMPTY, "privacySettings")

    @Volatile
    var constructorRef: Constructor<Failed>? = null


    /**
     * The reader must be at the start of a JSON object. Errors for missing keys are raised only
     * after endObject, with the reader past the object.
     */
    override fun fromJson(reader: JsonReader): Failed {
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
        var message: String? = null
        var privacySettings: PrivacySettings? = null
        var time: Duration? = null
        var id: String? = null
        // Every bit starts set. Bits 10, 11 and 12 are cleared when privacySettings, time and id
        // are read. Example: with privacySettings and id present but time absent, mask0 is
        // 0xFFFFF7FF, not 0xFFFFE3FF, so construction goes through the mask-taking constructor.
        var mask0 = -1

        while (reader.hasNext()) {
            // A key that appears twice is decoded twice, and the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is skipped along with its entire value, so unknown fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    requestId = stringAdapter.fromJson(reader)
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

                // message reuses the non-null string adapter. An explicit null fails here, and a
                // missing key fails after the object is read.
                9 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw JsonAnnotations.unexpectedNull("message", "message", reader)
                    }
                }

                10 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                    if (privacySettings == null) {
                        throw JsonAnnotations.unexpectedNull("privacySettings", "privacySettings", reader)
                    }

                    // The clear happens after the null check, so bit 10 marks only a non-null
                    // privacySettings.
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    time = durationAdapter.fromJson(reader)
                    if (time == null) {
                        throw JsonAnnotations.unexpectedNull("time", "time", reader)
                    }

                    // Clears bit 11 for time, which matches its position 11 in the options list
                    // and in the constructor's parameters.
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
        // Consumes the closing brace before any validation, leaving the reader after this object
        // even when a required field turns out to be missing.
        reader.endObject()
        // All three defaulted properties (privacySettings, time, id) were present
        if (mask0 == 0xFFFFE3FF.toInt()) {
            // Checks run in parameter order, so the first absent key in that order is the one
            // reported. adNetwork and subNetwork are not checked and may stay null.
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
            // message is the one required field this adapter has beyond those common to the
            // impression reports shown here.
            if (message == null) {
                throw JsonAnnotations.missingProperty("message", "message", reader)
            }
            // All three tracked fields were read and null-checked, so each !! below holds a
            // non-null value.
            return Failed(
                requestId,
                waterfallId,
                zoneId,
                configId,
                connection,
                adNetwork,
                subNetwork,
                requestResponseLatency,
                deviceTimeInfo,
                message,
                privacySettings!!,
                time!!,
                id!!
            )
        } else {
            // Missing defaulted properties are filled in by the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Failed> = this.constructorRef ?:
            Failed::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                ConnectionType::class.java, AdNetwork::class.java, String::class.java, Duration::class.java,
                DeviceTimeInfo::class.java, String::class.java, PrivacySettings::class.java, Duration::class.java,
                String::class.java, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER
            ) .also { this.constructorRef = it}
            // These checks repeat those of the direct branch. Here they run after the constructor
            // has been looked up and cached.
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
            if (message == null) {
                throw JsonAnnotations.missingProperty("message", "message", reader)
            }
            // Bits still set in mask0 make the constructor substitute declared defaults for those
            // parameters, so nulls passed for absent privacySettings, time or id are not kept. The
            // trailing null is the marker argument required by the looked-up signature.
            val result: Failed = localConstructor.newInstance(
                requestId,
                waterfallId,
                zoneId,
                configId,
                connection,
                adNetwork,
                subNetwork,
                requestResponseLatency,
                deviceTimeInfo,
                message,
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
     * Refuses a null value, as the exception message says, instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Failed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value_.configId)
        // Property connectionType goes out under the key connection, matching the options list.
        writer.name("connection")
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("subNetwork")
        nullableStringAdapter.toJson(writer, value_.subNetwork)
        writer.name("requestResponseLatency")
        durationAdapter.toJson(writer, value_.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
        // The message is written with the same adapter used to read it.
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value_.privacySettings)
        // time and requestResponseLatency are written by the same Duration adapter, just as
        // fromJson reads them.
        writer.name("time")
        durationAdapter.toJson(writer, value_.time)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type for when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Report.Impression.Failed)"
    }
}
