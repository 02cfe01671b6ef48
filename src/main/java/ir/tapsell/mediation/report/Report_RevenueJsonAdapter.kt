package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.lang.reflect.Constructor
import jsonutil.JsonAnnotations
import jsonutil.JsonAnnotations.missingProperty
import jsonutil.JsonAnnotations.unexpectedNull
import mediator.ConnectionType
import app.device.Duration

public class Report_RevenueJsonAdapter public constructor(
  moshi: Moshi,
) : JsonAdapter<Report.Revenue>() {
  /**
   * The position of each name here is the index the when branch in fromJson matches on. The JSON
   * key "connection" fills the connectionType property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "requestId",
      "zoneId",
      "configId",
      "connection",
      "adNetwork",
      "subNetwork",
      "requestResponseLatency",
      "deviceTimeInfo",
      "waterfallId",
      "revenue",
      "privacySettings",
      "time",
      "id"
  )

  /**
   * This adapter serves every non-null String field except subNetwork.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val connectionTypeAdapter: JsonAdapter<ConnectionType> =
      moshi.adapter(ConnectionType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.AdNetwork> =
      moshi.adapter(AdNetwork.AdNetwork::class.java, emptySet(), "adNetwork")

  private val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * This adapter also reads and writes "time", since both fields are Duration.
   */
  private val latencyAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "requestResponseLatency")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val revenueAdapter: JsonAdapter<AdRevenue> = moshi.adapter(AdRevenue::class.java,
      emptySet(), "revenue")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Caches the reflective constructor lookup. A race can only make two threads each look it up and
   * store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Revenue>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(Report.Revenue)"

  @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
  public override fun fromJson(reader: JsonReader): Report.Revenue {
    reader.e()
    var requestId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: ConnectionType? = null
    var adNetwork: AdNetwork.AdNetwork? = null
    var subNetwork: String? = null
    var requestResponseLatency: Duration? = null
    var deviceTimeInfo: DeviceTimeInfo? = null
    var waterfallId: String? = null
    var revenue: AdRevenue? = null
    var privacySettings: PrivacySettings? = null
    var time: Duration? = null
    var id: String? = null
    // Each bit stands for one constructor parameter, and a set bit means "use the default". Only
    // bits 10, 11 and 12 (privacySettings, time and id) are cleared. The other bits stay set and
    // carry no meaning for required or nullable fields.
    var mask0 = -1
    while (reader.k()) {
      when (reader.y(options)) {
        // An explicit JSON null is rejected right away. A key that is absent is reported only
        // after the object is fully read, as a missing property.
        0 -> requestId = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("requestId", "requestId", reader)
        1 -> zoneId = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("zoneId", "zoneId", reader)
        2 -> configId = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("configId", "configId", reader)
        3 -> connectionType = connectionTypeAdapter.fromJson(reader) ?:
            throw unexpectedNull("connectionType", "connection", reader)
        // adNetwork accepts null, and if the key is absent it stays null.
        4 -> adNetwork = adNetworkAdapter.fromJson(reader)
        5 -> subNetwork = subNetworkAdapter.fromJson(reader)
        6 -> requestResponseLatency = latencyAdapter.fromJson(reader) ?:
            throw unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        7 -> deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?:
            throw unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
        8 -> waterfallId = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("waterfallId", "waterfallId", reader)
        9 -> revenue = revenueAdapter.fromJson(reader) ?:
            throw unexpectedNull("revenue", "revenue", reader)
        10 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?:
              throw unexpectedNull("privacySettings", "privacySettings", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          time = latencyAdapter.fromJson(reader) ?:
              throw unexpectedNull("time", "time", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          id = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.A()
          reader.B()
        }
      }
    }
    reader.g()
    // 0xffffe3ff is -1 with bits 0x400, 0x800 and 0x1000 cleared, so it matches only when all
    // three defaulted fields were read. That is also what makes the !! calls below unable to fail.
    if (mask0 == 0xffffe3ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Report.Revenue(
          requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
          zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw missingProperty("connectionType", "connection",
              reader),
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency ?: throw missingProperty("requestResponseLatency",
              "requestResponseLatency", reader), deviceTimeInfo = deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
          waterfallId = waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          revenue = revenue ?: throw missingProperty("revenue", "revenue", reader),
          privacySettings = privacySettings!!, time = time!!, id = id!!
      )
    } else {
      // At least one defaulted field was absent. Example: if only "time" was missing, mask0 is
      // 0xffffebff, and the defaults constructor fills in time's default while taking the given
      // privacySettings and id.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Report.Revenue> = this.constructorRef ?:
          Report.Revenue::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, ConnectionType::class.java, AdNetwork.AdNetwork::class.java, String::class.java, Duration::class.java, DeviceTimeInfo::class.java, String::class.java, AdRevenue::class.java, PrivacySettings::class.java, Duration::class.java, String::class.java, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments follow the parameter list passed to getDeclaredConstructor, then the mask,
      // then null for the marker slot.
      return localConstructor.newInstance(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency", "requestResponseLatency", reader), deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
          waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          revenue ?: throw missingProperty("revenue", "revenue", reader),
          privacySettings,
          time,
          id,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Report.Revenue?) {
    // A null value is refused here, so a nullable field of this type needs a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.m("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.m("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.m("configId")
    stringAdapter.toJson(writer, value_.configId)
    // The written key is "connection", not the property name, so that fromJson can read it back.
    writer.m("connection")
    connectionTypeAdapter.toJson(writer, value_.connectionType)
    writer.m("adNetwork")
    adNetworkAdapter.toJson(writer, value_.adNetwork)
    writer.m("subNetwork")
    subNetworkAdapter.toJson(writer, value_.subNetwork)
    writer.m("requestResponseLatency")
    latencyAdapter.toJson(writer, value_.requestResponseLatency)
    writer.m("deviceTimeInfo")
    deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
    writer.m("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.m("revenue")
    revenueAdapter.toJson(writer, value_.revenue)
    writer.m("privacySettings")
    privacySettingsAdapter.toJson(writer, value_.privacySettings)
    writer.m("time")
    latencyAdapter.toJson(writer, value_.time)
    writer.m("id")
    stringAdapter.toJson(writer, value_.id)
    writer.h()
  }
}
