/*
 * Moshi adapter between AdRequestModel and a JSON object keyed request, appId and deviceInfo. Each
 * key is delegated to an adapter fetched from Moshi once, at construction. Reading gathers fields
 * into nullable locals in any key order and skips unknown keys. It builds the model only after the
 * object closes. Writing always emits the three keys in that order.
 */
package ir.tapsell.mediation.billboard.network.model

import ad.AdRequestType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.tapsell.mediation.core.network.model.DeviceInfoModel

import app.json.JsonAnnotations

internal class AdRequestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRequestModel>() {
  /**
   * Indexes 0, 1 and 2 returned by selectName match the when branches in fromJson, so the name
   * order here must stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request", "appId", "deviceInfo")

  private val requestAdapter: JsonAdapter<AdRequestType> = moshi.adapter(AdRequestType::class.java,
      emptySet(), "request")

  private val appIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  private val deviceInfoAdapter: JsonAdapter<DeviceInfoModel> =
      moshi.adapter(DeviceInfoModel::class.java, emptySet(), "deviceInfo")

  override fun fromJson(reader: JsonReader): AdRequestModel {
    var request: AdRequestType? = null
    var appId: String? = null
    var deviceInfo: DeviceInfoModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; an explicit JSON null fails at once with
      // unexpectedNull.
      when (reader.selectName(options)) {
        0 -> request = requestAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("request",
            "request", reader)
        1 -> appId = appIdAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("appId",
            "appId", reader)
        2 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull(
            "deviceInfo", "deviceInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is only detected here, after endObject, and fails with missingProperty.
    return AdRequestModel(
        request = request ?: throw JsonAnnotations.missingProperty("request", "request", reader),
        appId = appId ?: throw JsonAnnotations.missingProperty("appId", "appId", reader),
        deviceInfo = deviceInfo ?: throw JsonAnnotations.missingProperty("deviceInfo", "deviceInfo",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdRequestModel?) {
    if (value_ == null) {
      // Only non-null models are written; a JSON null needs the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request")
    requestAdapter.toJson(writer, value_.request)

    writer.name("appId")
    appIdAdapter.toJson(writer, value_.appId)

    writer.name("deviceInfo")
    deviceInfoAdapter.toJson(writer, value_.deviceInfo)

    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AdRequestModel").append(')')
  }
}
