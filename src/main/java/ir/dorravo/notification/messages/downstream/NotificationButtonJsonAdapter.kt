/*
 * Converts notification buttons between JSON and objects by matching each key against a prebuilt
 * options table, with each field going through the Moshi adapter for its type. Reading starts from
 * defaults and overwrites a field only when its key appears. Writing emits the five keys in a
 * fixed order.
 */
package ir.dorravo.notification.messages.downstream

import action.Action
import app.json.JsonAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes a NotificationButton; an absent action or order keeps its default. */
class NotificationButtonJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationButton>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("btn_id", "btn_action", "btn_content", "btn_icon", "btn_order")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, JsonAnnotations.EMPTY, "id")
    /**
     * The action is resolved through the Moshi instance, so the Action handling registered there
     * decides how a button's action is read and written.
     */
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, JsonAnnotations.EMPTY, "action")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, JsonAnnotations.EMPTY, "order")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationButton)"

    override fun fromJson(reader: JsonReader): NotificationButton {
        var id: String? = null
        // A button whose JSON has no btn_action gets the shared default action.
        var action: Action = NotificationMessage.DEFAULT_ACTION
        var text: String? = null
        var icon: String? = null
        var order = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the payload do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit null action is an error rather than a fallback to the default; only
                // an absent key keeps the default.
                1 -> action = actionAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("action", "btn_action", reader)
                2 -> text = nullableStringAdapter.fromJson(reader)
                3 -> icon = nullableStringAdapter.fromJson(reader)
                4 -> order = intAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("order", "btn_order", reader)
            }
        }
        reader.endObject()
        // id, text and icon stay null when absent, and order falls back to 0.
        return NotificationButton(id = id, action = action, text = text, icon = icon, order = order)
    }

    override fun toJson(writer: JsonWriter, value_: NotificationButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("btn_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("btn_action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("btn_content")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("btn_icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("btn_order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
