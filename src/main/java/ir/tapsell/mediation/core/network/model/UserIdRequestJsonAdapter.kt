/*
 * Reads and writes UserIdRequest as a one-field JSON object, handing the nested deviceInfo value
 * to whatever DeviceInfoModel adapter Moshi supplies. Reading skips unknown names and fails if
 * deviceInfo is null or absent; writing rejects a null request.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as MoshiErrors

class UserIdRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserIdRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "deviceInfo",
    )

    /**
     * Resolved from Moshi at construction, so a DeviceInfoModel adapter must be obtainable from
     * that Moshi instance when this adapter is built.
     */
    val deviceInfoModelAdapter: JsonAdapter<DeviceInfoModel> = moshi.adapter(
        DeviceInfoModel::class.java,
        emptySet(),
        "deviceInfo",
    )

    override fun fromJson(reader: JsonReader): UserIdRequest {
        reader.beginObject()
        var deviceInfo: DeviceInfoModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated deviceInfo key keeps the last value; an explicit null throws here
                // instead of at the missing-property check.
                0 -> deviceInfo = deviceInfoModelAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("deviceInfo", "deviceInfo", reader)
            }
        }
        reader.endObject()
        return UserIdRequest(
            deviceInfo = deviceInfo ?: throw MoshiErrors.missingProperty("deviceInfo", "deviceInfo", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserIdRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("deviceInfo")
            deviceInfoModelAdapter.toJson(writer, value_.deviceInfo)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 35 is exactly the label's length.
        return buildString(35) { append("GeneratedJsonAdapter(UserIdRequest)") }
    }
}
