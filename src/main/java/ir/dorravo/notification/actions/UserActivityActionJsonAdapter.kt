/*
 * Converts a UserActivityAction to and from a JSON object whose keys are activity_extra and
 * action_data, mapped to the activityExtra and activityClassName properties. fromJson matches each
 * key by its index in options and reads the value with one of the two String adapters. toJson
 * writes both keys in a fixed order.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as EmptyAnnotations
import app.json.JsonAnnotations

class UserActivityActionJsonAdapter(moshi: Moshi) : JsonAdapter<UserActivityAction>() {
    /**
     * The index order here decides the branches in fromJson: 0 is activity_extra and 1 is
     * action_data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity_extra", "action_data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "activityExtra")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "activityClassName")

    override fun fromJson(reader: JsonReader): UserActivityAction {
        var activityExtra: String? = null
        var activityClassName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activityExtra = nullableStringAdapter.fromJson(reader)
                // An explicit null for action_data fails at once, while an absent key fails later,
                // at construction. A repeated key keeps its last value.
                1 -> activityClassName = stringAdapter.fromJson(reader)
                    ?: throw JsonAnnotations.unexpectedNull("activityClassName", "action_data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserActivityAction(
            activityExtra = activityExtra,
            activityClassName = activityClassName
                ?: throw JsonAnnotations.missingProperty("activityClassName", "action_data", reader)
        )
    }

    /**
     * Null values are rejected rather than written, so callers need the nullSafe wrapper to handle
     * a null action.
     */
    override fun toJson(writer: JsonWriter, value: UserActivityAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activity_extra")
        nullableStringAdapter.toJson(writer, value.activityExtra)
        writer.name("action_data")
        stringAdapter.toJson(writer, value.activityClassName)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserActivityAction").append(')')
    }
}
