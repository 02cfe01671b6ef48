package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.lang.reflect.Constructor
import mediator.ConnectionType
import mediator.FillResult
import app.device.Duration

/**
 * Reads and writes Report.Refill as a JSON object. The key "response" maps to fillResponse and
 * "connection" maps to connectionType.
 */
class Report_RefillJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Report.Refill>() {
  /**
   * Looked up lazily on the first read that omits privacySettings, time or id. A race only repeats
   * the same lookup.
   */
  @Volatile
  var constructorCache: Constructor<Report.Refill>? = null

  /**
   * The position of each name must match its branch in fromJson. Reordering this list without the
   * branches would store values in the wrong fields.
   */
  val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId", "configId",
      "connection", "adNetwork", "subNetwork", "requestResponseLatency", "response",
      "result", "deviceTimeInfo", "privacySettings", "time", "id")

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

  /**
   * Reads the "response" array. An explicit null throws, but an empty array is accepted.
   */
  val listOfAdNetworkFillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>?> =
      moshi.adapter<List<AdNetworkFillResponse>?>(Types.newParameterizedType(List::class.java,
      AdNetworkFillResponse::class.java), emptySet(), "fillResponse")

  val fillResultAdapter: JsonAdapter<FillResult?> = moshi.adapter<FillResult?>(FillResult::class.java,
      emptySet(), "result")

  val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo?> =
      moshi.adapter<DeviceTimeInfo?>(DeviceTimeInfo::class.java, emptySet(),
      "deviceTimeInfo")

  val privacySettingsAdapter: JsonAdapter<PrivacySettings?> =
      moshi.adapter<PrivacySettings?>(PrivacySettings::class.java, emptySet(),
      "privacySettings")

  override fun fromJson(reader: JsonReader): Report.Refill? {
    reader.beginObject()
    // Starts with every bit set. Only bits 10, 11 and 12 are cleared, for privacySettings, time
    // and id, which are the 11th to 13th constructor parameters.
    var mask0 = -1
    var requestId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: AdNetwork? = null
    var subNetwork: String? = null
    var requestResponseLatency: Duration? = null
    var fillResponse: List<AdNetworkFillResponse>? = null
    var result: FillResult? = null
    var deviceTimeInfo: DeviceTimeInfo? = null
    var privacySettings: PrivacySettings? = null
    var time: Duration? = null
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected at once. A missing key fails later through
          // missingProperty.
          requestId = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          zoneId = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId",
              "zoneId", reader)
        }
        2 -> {
          configId = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("configId",
              "configId", reader)
        }
        3 -> {
          connectionType = connectionTypeAdapter.fromJson(reader) ?: throw
              unexpectedNull("connectionType", "connection", reader)
        }
        4 -> {
          // adNetwork and subNetwork may be null or absent without error.
          adNetwork = nullableAdNetworkAdapter.fromJson(reader)
        }
        5 -> {
          subNetwork = nullableNullableStringAdapter.fromJson(reader)
        }
        6 -> {
          requestResponseLatency = nullableDurationAdapter.fromJson(reader) ?: throw
              unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        }
        7 -> {
          fillResponse = listOfAdNetworkFillResponseAdapter.fromJson(reader) ?: throw
              unexpectedNull("fillResponse", "response", reader)
        }
        8 -> {
          result = fillResultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result",
              reader)
        }
        9 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw
              unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
        }
        10 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw
              unexpectedNull("privacySettings", "privacySettings", reader)
          // The bit is cleared only after a non-null value is read. This is what makes the later
          // !! hold.
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          time = nullableDurationAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time",
              reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          id = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7169 is ~0x1C00, meaning bits 10, 11 and 12 are cleared. All three defaulted keys were
    // read, so the plain constructor is used.
    if (mask0 == -7169) {
      return Report.Refill(
        requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
        zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
        configId = configId ?: throw missingProperty("configId", "configId", reader),
        connectionType = connectionType ?: throw missingProperty("connectionType",
            "connection", reader),
        adNetwork = adNetwork,
        subNetwork = subNetwork,
        requestResponseLatency = requestResponseLatency ?: throw
            missingProperty("requestResponseLatency", "requestResponseLatency", reader),
        fillResponse = fillResponse ?: throw missingProperty("fillResponse", "response",
            reader),
        result = result ?: throw missingProperty("result", "result", reader),
        deviceTimeInfo = deviceTimeInfo ?: throw missingProperty("deviceTimeInfo",
            "deviceTimeInfo", reader),
        privacySettings = privacySettings!!,
        time = time!!,
        id = id!!
      )
    } else {
      // Some defaulted key was absent. The defaults constructor gets the thirteen values, the mask
      // and a marker, and uses the declared default for each set bit.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorCache
      if (localConstructor == null) {
        // List is passed without its element type because the reflected parameter type is the
        // erased List.
        localConstructor = Report.Refill::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, ConnectionType::class.java,
            AdNetwork::class.java, String::class.java, Duration::class.java,
            List::class.java, FillResult::class.java, DeviceTimeInfo::class.java,
            PrivacySettings::class.java, Duration::class.java, String::class.java,
            Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorCache = localConstructor
      }
      // Required keys still throw missingProperty when absent. The final null is the marker
      // argument.
      return localConstructor.newInstance(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection",
            reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
                "requestResponseLatency",
                reader),
          fillResponse ?: throw missingProperty("fillResponse", "response", reader),
          result ?: throw missingProperty("result", "result", reader),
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

  override fun toJson(writer: JsonWriter, value_: Report.Refill?) {
    // Writing a null report needs nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output keys follow this order. Null adNetwork or subNetwork pairs are omitted unless the
    // writer has serializeNulls set.
    writer.beginObject()
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value_.requestId)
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
    writer.name("response")
    listOfAdNetworkFillResponseAdapter.toJson(writer, value_.fillResponse)
    writer.name("result")
    fillResultAdapter.toJson(writer, value_.result)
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
   * The capacity 35 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 13 for
   * "Report.Refill", and 1 for ")".
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("Report.Refill").append(')') }
}
