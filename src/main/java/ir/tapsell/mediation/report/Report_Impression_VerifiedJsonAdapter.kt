package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.lang.reflect.Constructor
import mediator.ConnectionType
import app.device.Duration

/**
 * Reads and writes Report.Impression.Verified as a JSON object. Unknown keys are skipped when
 * reading, and every property is written when writing.
 */
class Report_Impression_VerifiedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Report.Impression.Verified>() {
  /**
   * Looked up only on the first read that lacks a defaulted key. Two threads may both look it up,
   * but both store the same constructor.
   */
  @Volatile
  var constructorCache: Constructor<Report.Impression.Verified>? = null

  /**
   * The index of each name here must match its branch in fromJson. The key "connection" fills the
   * connectionType property.
   */
  val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId", "zoneId",
      "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "deviceTimeInfo", "privacySettings", "time", "id")

  /**
   * Shared by requestId, waterfallId, zoneId, configId and id. A JSON null for any of them throws.
   */
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "requestId")

  val connectionTypeAdapter: JsonAdapter<ConnectionType?> =
      moshi.adapter<ConnectionType?>(ConnectionType::class.java, emptySet(),
      "connectionType")

  val nullableAdNetworkAdapter: JsonAdapter<AdNetwork?> =
      moshi.adapter<AdNetwork?>(AdNetwork::class.java, emptySet(), "adNetwork")

  val nullableNullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "subNetwork")

  val nullableDurationAdapter: JsonAdapter<Duration?> =
      moshi.adapter<Duration?>(Duration::class.java, emptySet(),
      "requestResponseLatency")

  val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo?> =
      moshi.adapter<DeviceTimeInfo?>(DeviceTimeInfo::class.java, emptySet(),
      "deviceTimeInfo")

  val privacySettingsAdapter: JsonAdapter<PrivacySettings?> =
      moshi.adapter<PrivacySettings?>(PrivacySettings::class.java, emptySet(),
      "privacySettings")

  override fun fromJson(reader: JsonReader): Report.Impression.Verified? {
    reader.beginObject()
    // All bits start set. Only privacySettings (bit 9), time (bit 10) and id (bit 11) clear a bit,
    // matching their constructor positions. A bit still set means the constructor default is used.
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
        0 -> {
          // An explicit null throws here. An absent key is reported only after the whole object
          // has been read.
          requestId = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          waterfallId = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        2 -> {
          zoneId = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId",
              "zoneId", reader)
        }
        3 -> {
          configId = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("configId",
              "configId", reader)
        }
        4 -> {
          connectionType = connectionTypeAdapter.fromJson(reader) ?: throw
              unexpectedNull("connectionType", "connection", reader)
        }
        5 -> {
          // adNetwork and subNetwork accept null and may be absent.
          adNetwork = nullableAdNetworkAdapter.fromJson(reader)
        }
        6 -> {
          subNetwork = nullableNullableStringAdapter.fromJson(reader)
        }
        7 -> {
          requestResponseLatency = nullableDurationAdapter.fromJson(reader) ?: throw
              unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        }
        8 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw
              unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
        }
        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw
              unexpectedNull("privacySettings", "privacySettings", reader)
          // The bit is cleared only after a non-null read, so the !! below cannot fail.
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          time = nullableDurationAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time",
              reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          id = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3585 is ~0xE00, meaning bits 9, 10 and 11 are all cleared. All three defaulted keys were
    // present, so the primary constructor runs without reflection.
    if (mask0 == -3585) {
      return Report.Impression.Verified(
        requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
        waterfallId = waterfallId ?: throw missingProperty("waterfallId", "waterfallId",
            reader),
        zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
        configId = configId ?: throw missingProperty("configId", "configId", reader),
        connectionType = connectionType ?: throw missingProperty("connectionType",
            "connection", reader),
        adNetwork = adNetwork,
        subNetwork = subNetwork,
        requestResponseLatency = requestResponseLatency ?: throw
            missingProperty("requestResponseLatency", "requestResponseLatency", reader),
        deviceTimeInfo = deviceTimeInfo ?: throw missingProperty("deviceTimeInfo",
            "deviceTimeInfo", reader),
        privacySettings = privacySettings!!,
        time = time!!,
        id = id!!
      )
    } else {
      // The defaults constructor takes the twelve values, the mask and a marker. Each set bit
      // makes it use the declared default, so the null passed for an absent privacySettings, time
      // or id is not used.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorCache
      if (localConstructor == null) {
        localConstructor =
            Report.Impression.Verified::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            ConnectionType::class.java, AdNetwork::class.java, String::class.java,
            Duration::class.java, DeviceTimeInfo::class.java, PrivacySettings::class.java,
            Duration::class.java, String::class.java, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorCache = localConstructor
      }
      // Required keys are checked again here. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection",
            reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
                "requestResponseLatency",
                reader),
          deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo",
            reader),
          privacySettings,
          time,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Report.Impression.Verified?) {
    // A null report must go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this order. A null adNetwork or subNetwork is dropped by JsonWriter
    // unless serializeNulls is on.
    writer.beginObject()
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value_.requestId)
    writer.name("waterfallId")
    nullableStringAdapter.toJson(writer, value_.waterfallId)
    writer.name("zoneId")
    nullableStringAdapter.toJson(writer, value_.zoneId)
    writer.name("configId")
    nullableStringAdapter.toJson(writer, value_.configId)
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("adNetwork")
    nullableAdNetworkAdapter.toJson(writer, value_.adNetwork)
    writer.name("subNetwork")
    nullableNullableStringAdapter.toJson(writer, value_.subNetwork)
    writer.name("requestResponseLatency")
    nullableDurationAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("deviceTimeInfo")
    deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value_.privacySettings)
    writer.name("time")
    nullableDurationAdapter.toJson(writer, value_.time)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The capacity 48 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 26 for the
   * type name, and 1 for ")".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Verified").append(')') }
}
