/*
 * Parses a notification by walking the object's keys once, storing each recognised value in a
 * local that starts at the class default, and builds the message only after the object closes.
 * Strings that must not be null, booleans, ints, the button list and the action each fail on an
 * explicit null; the nullable fields simply take the null. Writing emits every field in the order
 * of the options table.
 */
package ir.dorravo.notification.messages.downstream

import action.Action
import app.json.JsonAnnotations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

/**
 * Reads and writes a NotificationMessage. Absent keys keep the message's defaults; an explicit
 * null for a non-null field, or a missing "message_id", fails with the field's name. The scheduled
 * time travels as epoch milliseconds.
 */
class NotificationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationMessage>() {
    /**
     * Index i here is branch i in fromJson, from 0 for message_id to 28 for wake_screen. Inserting
     * or reordering a key without renumbering the branches sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message_id", "title", "content", "big_title", "big_content", "summary", "image", "icon", "big_icon", "notif_icon", "notif_icon_url", "use_default_icon", "just_img", "background_url", "dialog_icon", "buttons", "action", "ticker", "permanent", "notif_channel_id", "led_color", "led_on", "led_off", "sound_url", "badge", "priority", "tag", "scheduled_time", "wake_screen",
    )
    /**
     * One adapter per value type is shared by every field of that type; the field name passed to
     * Moshi only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, JsonAnnotations.EMPTY, "messageId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, JsonAnnotations.EMPTY, "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, JsonAnnotations.EMPTY, "permanentPush")
    /**
     * Built from the parameterized List<NotificationButton> type, so each element is read with
     * whatever adapter Moshi has for NotificationButton.
     */
    private val listOfButtonAdapter: JsonAdapter<List<NotificationButton>> = moshi.adapter(Types.newParameterizedType(List::class.java, NotificationButton::class.java), JsonAnnotations.EMPTY, "buttons")
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, JsonAnnotations.EMPTY, "action")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, JsonAnnotations.EMPTY, "priority")
    /**
     * A boxed Integer, so that a JSON null for badge is kept as null, unlike the primitive int
     * fields, which reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, JsonAnnotations.EMPTY, "badgeState")
    /**
     * A boxed Long for scheduled_time: the JSON carries epoch milliseconds, and null means the
     * notification is not scheduled.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, JsonAnnotations.EMPTY, "scheduledTime")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationMessage)"

    override fun fromJson(reader: JsonReader): NotificationMessage {
        // Starts null even though the field is required, so that its absence can be detected after
        // the loop.
        var messageId: String? = null
        var title: String? = null
        var content: String? = null
        var bigTitle: String? = null
        var bigContent: String? = null
        var summary: String? = null
        var imageUrl: String? = null
        var iconUrl: String? = null
        var bigIconUrl: String? = null
        var smallIcon: String? = null
        var smallIconUrl: String? = null
        // Each local starts at the same default as the NotificationMessage constructor, so an
        // absent key gives the value the class itself would.
        var useMetrixNotificationIcon: Boolean = false
        var justImgUrl: String? = null
        var backgroundImage: String? = null
        var dialogIconUrl: String? = null
        var buttons: List<NotificationButton> = listOf()
        // An absent action falls back to the shared DEFAULT_ACTION instance, the same object the
        // constructor default uses.
        var action: Action = NotificationMessage.DEFAULT_ACTION
        var ticker: String? = null
        var permanentPush: Boolean = false
        var notifChannelId: String? = null
        var ledColor: String? = null
        // The LED timings default to 500 on and 1000 off, as in the class; a JSON value replaces
        // them with no range check.
        var ledOnTime: Int = 500
        var ledOffTime: Int = 1000
        var soundUrl: String? = null
        var badgeState: Int? = null
        var priority: Int = 0
        var tag: String? = null
        var scheduledTime: Date? = null
        var wakeScreen: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against the prebuilt options and returns -1 for any
            // key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its whole value, even a nested object, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null message_id fails at once, and the error names both the Kotlin
                // field and the JSON key.
                0 -> messageId = stringAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("messageId", "message_id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> bigTitle = nullableStringAdapter.fromJson(reader)
                4 -> bigContent = nullableStringAdapter.fromJson(reader)
                5 -> summary = nullableStringAdapter.fromJson(reader)
                6 -> imageUrl = nullableStringAdapter.fromJson(reader)
                7 -> iconUrl = nullableStringAdapter.fromJson(reader)
                8 -> bigIconUrl = nullableStringAdapter.fromJson(reader)
                9 -> smallIcon = nullableStringAdapter.fromJson(reader)
                10 -> smallIconUrl = nullableStringAdapter.fromJson(reader)
                // A JSON null for a boolean field is an error; only an absent key leaves the false
                // default.
                11 -> useMetrixNotificationIcon = booleanAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("useMetrixNotificationIcon", "use_default_icon", reader)
                12 -> justImgUrl = nullableStringAdapter.fromJson(reader)
                13 -> backgroundImage = nullableStringAdapter.fromJson(reader)
                14 -> dialogIconUrl = nullableStringAdapter.fromJson(reader)
                // A null buttons array is an error, while an absent one leaves the empty list.
                15 -> buttons = listOfButtonAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("buttons", "buttons", reader)
                16 -> action = actionAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("action", "action", reader)
                17 -> ticker = nullableStringAdapter.fromJson(reader)
                18 -> permanentPush = booleanAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("permanentPush", "permanent", reader)
                19 -> notifChannelId = nullableStringAdapter.fromJson(reader)
                20 -> ledColor = nullableStringAdapter.fromJson(reader)
                21 -> ledOnTime = intAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("ledOnTime", "led_on", reader)
                22 -> ledOffTime = intAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("ledOffTime", "led_off", reader)
                23 -> soundUrl = nullableStringAdapter.fromJson(reader)
                // badge accepts null, so an explicit null and an absent key both leave badgeState
                // null.
                24 -> badgeState = nullableIntAdapter.fromJson(reader)
                25 -> priority = intAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("priority", "priority", reader)
                26 -> tag = nullableStringAdapter.fromJson(reader)
                // Epoch milliseconds become a Date, and a null value gives no schedule. For
                // example, 5000 becomes a Date five seconds after the epoch.
                27 -> scheduledTime = nullableLongAdapter.fromJson(reader)?.let { Date(it) }
                28 -> wakeScreen = booleanAdapter.fromJson(reader) ?: throw JsonAnnotations.unexpectedNull("wakeScreen", "wake_screen", reader)
            }
        }
        // endObject runs before the constructor, so a malformed end of the object fails before any
        // message is built.
        reader.endObject()
        // The required id is checked last: a payload with no message_id key fails here with
        // missingProperty, after all other fields were read.
        return NotificationMessage(
            messageId = messageId ?: throw JsonAnnotations.missingProperty("messageId", "message_id", reader),
            title = title,
            content = content,
            bigTitle = bigTitle,
            bigContent = bigContent,
            summary = summary,
            imageUrl = imageUrl,
            iconUrl = iconUrl,
            bigIconUrl = bigIconUrl,
            smallIcon = smallIcon,
            smallIconUrl = smallIconUrl,
            useMetrixNotificationIcon = useMetrixNotificationIcon,
            justImgUrl = justImgUrl,
            backgroundImage = backgroundImage,
            dialogIconUrl = dialogIconUrl,
            buttons = buttons,
            action = action,
            ticker = ticker,
            permanentPush = permanentPush,
            notifChannelId = notifChannelId,
            ledColor = ledColor,
            ledOnTime = ledOnTime,
            ledOffTime = ledOffTime,
            soundUrl = soundUrl,
            badgeState = badgeState,
            priority = priority,
            tag = tag,
            scheduledTime = scheduledTime,
            wakeScreen = wakeScreen,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("message_id")
        // messageId is never null in the class, so the non-null string adapter is enough.
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("big_title")
        nullableStringAdapter.toJson(writer, value_.bigTitle)
        writer.name("big_content")
        nullableStringAdapter.toJson(writer, value_.bigContent)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("big_icon")
        nullableStringAdapter.toJson(writer, value_.bigIconUrl)
        writer.name("notif_icon")
        nullableStringAdapter.toJson(writer, value_.smallIcon)
        writer.name("notif_icon_url")
        nullableStringAdapter.toJson(writer, value_.smallIconUrl)
        writer.name("use_default_icon")
        booleanAdapter.toJson(writer, value_.useMetrixNotificationIcon)
        writer.name("just_img")
        nullableStringAdapter.toJson(writer, value_.justImgUrl)
        writer.name("background_url")
        nullableStringAdapter.toJson(writer, value_.backgroundImage)
        writer.name("dialog_icon")
        nullableStringAdapter.toJson(writer, value_.dialogIconUrl)
        writer.name("buttons")
        listOfButtonAdapter.toJson(writer, value_.buttons)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("ticker")
        nullableStringAdapter.toJson(writer, value_.ticker)
        writer.name("permanent")
        booleanAdapter.toJson(writer, value_.permanentPush)
        writer.name("notif_channel_id")
        nullableStringAdapter.toJson(writer, value_.notifChannelId)
        writer.name("led_color")
        nullableStringAdapter.toJson(writer, value_.ledColor)
        writer.name("led_on")
        intAdapter.toJson(writer, value_.ledOnTime)
        writer.name("led_off")
        intAdapter.toJson(writer, value_.ledOffTime)
        writer.name("sound_url")
        nullableStringAdapter.toJson(writer, value_.soundUrl)
        writer.name("badge")
        // The nullable adapter lets an absent badge go out as a JSON null, which fromJson reads
        // back as null.
        nullableIntAdapter.toJson(writer, value_.badgeState)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("scheduled_time")
        // The Date goes out as its epoch milliseconds, matching what fromJson reads back; a null
        // date goes through the nullable adapter.
        nullableLongAdapter.toJson(writer, value_.scheduledTime?.time)
        writer.name("wake_screen")
        booleanAdapter.toJson(writer, value_.wakeScreen)
        writer.endObject()
    }
}
