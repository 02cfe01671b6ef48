/*
 * Converts SentryEventModel.ContextModel to and from JSON as an object with app, os, device and
 * user. Each value goes through the adapter Moshi returns for its model type. All four are
 * optional: fromJson makes no null or missing checks, so an absent or null key leaves that field
 * null in the built model.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SentryEventModel_ContextModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ContextModel>() {
  /**
   * Position in this list is the branch number used in fromJson: app is 0, os is 1, device is 2
   * and user is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app", "os",
      "device", "user")

  private val appAdapter: JsonAdapter<SentryEventModel.ContextModel.AppModel> = moshi.adapter(
      SentryEventModel.ContextModel.AppModel::class.java, emptySet(), "app")

  private val osAdapter: JsonAdapter<SentryEventModel.ContextModel.OsModel> = moshi.adapter(
      SentryEventModel.ContextModel.OsModel::class.java, emptySet(), "os")

  private val deviceAdapter: JsonAdapter<SentryEventModel.ContextModel.DeviceModel> = moshi.adapter(
      SentryEventModel.ContextModel.DeviceModel::class.java, emptySet(), "device")

  /**
   * user is typed as SentryEventModel.UserModel, a type outside ContextModel, unlike the other
   * three fields.
   */
  private val userAdapter: JsonAdapter<SentryEventModel.UserModel?> = moshi.adapter(
      SentryEventModel.UserModel::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel {
    reader.e()
    var app: SentryEventModel.ContextModel.AppModel? = null
    var os: SentryEventModel.ContextModel.OsModel? = null
    var device: SentryEventModel.ContextModel.DeviceModel? = null
    var user: SentryEventModel.UserModel? = null
    while (reader.k()) {
      when (reader.y(options)) {
        -1 -> {
          reader.A()
          reader.B()
        }
        0 -> app = appAdapter.fromJson(reader)
        1 -> os = osAdapter.fromJson(reader)
        2 -> device = deviceAdapter.fromJson(reader)
        3 -> user = userAdapter.fromJson(reader)
      }
    }
    reader.g()
    return SentryEventModel.ContextModel(
        app,
        os,
        device,
        user
    )
  }

  /**
   * Throws on a null context. Otherwise it writes all four names in a fixed order, whatever their
   * values.
   */
  override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.m("app")
    appAdapter.toJson(writer, value_.app)
    writer.m("os")
    osAdapter.toJson(writer, value_.os)
    writer.m("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.m("user")
    userAdapter.toJson(writer, value_.user)
    writer.h()
  }

  /**
   * Capacity 51 equals the length of the returned text.
   */
  override fun toString(): String =
      buildString(51) { append("GeneratedJsonAdapter(SentryEventModel.ContextModel)") }
}
