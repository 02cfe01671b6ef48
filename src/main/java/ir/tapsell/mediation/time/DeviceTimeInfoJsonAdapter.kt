/*
 * Converts DeviceTimeInfo to and from a JSON object with Moshi, one key per property. fromJson
 * reads the object's keys once, in any order, storing each decoded value in a local, then checks
 * the three required fields before building the result. toJson writes all five keys in a fixed
 * order. The three delegate adapters are fetched once from the supplied Moshi and used by both
 * directions.
 */
package ir.tapsell.mediation.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations

class DeviceTimeInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceTimeInfo>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order.
     */
    val options = JsonReader.Options.of("trustedTime", "ntpTime", "timezone", "autoTime", "autoTimezone")
    /**
     * Shared by trustedTime and ntpTime, the two properties the class allows to be null.
     */
    val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "trustedTime")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "timezone")
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "autoTime")

    override fun fromJson(reader: JsonReader): DeviceTimeInfo {
        var trustedTime: Long? = null
        var ntpTime: Long? = null
        var timezone: String? = null
        var autoTime: Boolean? = null
        var autoTimezone: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trustedTime = nullableLongAdapter.fromJson(reader)
                1 -> ntpTime = nullableLongAdapter.fromJson(reader)
                // An explicit JSON null for a required key fails at once with unexpectedNull; a
                // key that never appears is caught later by missingProperty.
                2 -> timezone = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("timezone", "timezone", reader)
                3 -> autoTime = booleanAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("autoTime", "autoTime", reader)
                4 -> autoTimezone = booleanAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("autoTimezone", "autoTimezone", reader)
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the input do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local still null here means its key was absent: the optional times stay null, while
        // each required field throws. If a key repeated, the last value read is the one used.
        return DeviceTimeInfo(
            trustedTime = trustedTime,
            ntpTime = ntpTime,
            timezone = timezone ?: throw JsonAnnotations.missingProperty("timezone", "timezone", reader),
            autoTime = autoTime ?: throw JsonAnnotations.missingProperty("autoTime", "autoTime", reader),
            autoTimezone = autoTimezone ?: throw JsonAnnotations.missingProperty("autoTimezone", "autoTimezone", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceTimeInfo?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("trustedTime")
        nullableLongAdapter.toJson(writer, value.trustedTime)
        writer.name("ntpTime")
        nullableLongAdapter.toJson(writer, value.ntpTime)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("autoTime")
        booleanAdapter.toJson(writer, value.autoTime)
        writer.name("autoTimezone")
        booleanAdapter.toJson(writer, value.autoTimezone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceTimeInfo)"
}
