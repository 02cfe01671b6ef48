/*
 * Converts SentryEventModel.ContextModel.AppModel to and from JSON using six keys. Adapters are
 * shared across fields by type: one String adapter handles name, packageName and versionName, one
 * Long adapter handles versionCode, and one Int adapter handles both minSdk and targetSdk. All six
 * fields are optional, so fromJson builds the model from whatever keys appear and leaves the rest
 * null.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SentryEventModel_ContextModel_AppModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ContextModel.AppModel>() {
  /**
   * Index in this list is the branch number in fromJson, from name at 0 to targetSdk at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "packageName", "versionName", "versionCode", "minSdk", "targetSdk")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Boxed Long type, which matches the nullable versionCode field.
   */
  private val versionCodeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "versionCode")

  /**
   * Also reused for targetSdk. Both are boxed Int, so either may be missing or null.
   */
  private val minSdkAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minSdk")

  override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.AppModel {
    reader.e()
    var name: String? = null
    var packageName: String? = null
    var versionName: String? = null
    var versionCode: Long? = null
    var minSdk: Int? = null
    var targetSdk: Int? = null
    while (reader.k()) {
      when (reader.y(options)) {
        -1 -> {
          reader.A()
          reader.B()
        }
        0 -> name = nameAdapter.fromJson(reader)
        1 -> packageName = nameAdapter.fromJson(reader)
        2 -> versionName = nameAdapter.fromJson(reader)
        3 -> versionCode = versionCodeAdapter.fromJson(reader)
        4 -> minSdk = minSdkAdapter.fromJson(reader)
        // Uses the same adapter as minSdk; only the branch number, 5, tells the two apart.
        5 -> targetSdk = minSdkAdapter.fromJson(reader)
      }
    }
    reader.g()
    return SentryEventModel.ContextModel.AppModel(
        name,
        packageName,
        versionName,
        versionCode,
        minSdk,
        targetSdk
    )
  }

  /**
   * Writes all six names in the order of options, each value through its shared adapter.
   */
  override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.AppModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.m("name")
    nameAdapter.toJson(writer, value_.name)
    writer.m("packageName")
    nameAdapter.toJson(writer, value_.packageName)
    writer.m("versionName")
    nameAdapter.toJson(writer, value_.versionName)
    writer.m("versionCode")
    versionCodeAdapter.toJson(writer, value_.versionCode)
    writer.m("minSdk")
    minSdkAdapter.toJson(writer, value_.minSdk)
    writer.m("targetSdk")
    minSdkAdapter.toJson(writer, value_.targetSdk)
    writer.h()
  }

  /**
   * Capacity 60 matches the text length exactly.
   */
  override fun toString(): String =
      buildString(60) { append("GeneratedJsonAdapter(SentryEventModel.ContextModel.AppModel)") }
}
