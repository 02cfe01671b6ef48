package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.notification.messages.downstream.NotificationButton
import java.lang.reflect.Constructor
import app.json.JsonAnnotations as JsonUtil
import util.CommonUtils

class DialogActionJsonAdapter(moshi: Moshi) : JsonAdapter<DialogAction>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "content", "icon", "buttons", "inputs")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfNotificationButtonAdapter: JsonAdapter<List<NotificationButton>> =
        moshi.adapter(CommonUtils.newParameterizedType(List::class.java,
            NotificationButton::class.java), emptySet(), "buttons")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(CommonUtils.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "inputs")

    @Volatile
    private var constructorRef: Constructor<DialogAction>? = null

    override fun fromJson(reader: JsonReader): DialogAction? {
        reader.run {
            beginObject()
            var title_: String? = null
            var content_: String? = null
            var icon_: String? = null
            var buttons_: List<NotificationButton>? = null
            var inputs_: List<String>? = null
            // Each set bit marks a parameter that takes its Kotlin default. Bits 2, 3 and 4 match
            // the constructor positions of icon, buttons and inputs.
            var mask0 = -1
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // title and content have no defaults; when absent they stay null.
                        title_ = nullableStringAdapter.fromJson(reader)
                    }
                    1 -> {
                        content_ = nullableStringAdapter.fromJson(reader)
                    }
                    2 -> {
                        icon_ = nullableStringAdapter.fromJson(reader)
                        // An explicit JSON null still counts as supplied and clears the bit.
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        buttons_ = listOfNotificationButtonAdapter.fromJson(reader)
                        // buttons may be absent but not null; a present null aborts parsing.
                        if (buttons_ == null) {
                            throw JsonUtil.unexpectedNull("buttons", "buttons", reader)
                        }
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        inputs_ = listOfStringAdapter.fromJson(reader)
                        // Same rule as buttons: absent is allowed, a present null is not.
                        if (inputs_ == null) {
                            throw JsonUtil.unexpectedNull("inputs", "inputs", reader)
                        }
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                }
            }
            endObject()
            // -1 with bits 4, 8 and 16 cleared is -29. Only then were all three defaulted fields
            // present, so the primary constructor is called without reflection.
            if (mask0 == -29) {
                @Suppress("UNCHECKED_CAST")
                return DialogAction(
                    title = title_,
                    content = content_,
                    iconUrl = icon_,
                    buttons = buttons_ as List<NotificationButton>,
                    inputs = inputs_ as List<String>
                )
            }

            // Otherwise the defaults constructor is looked up once and cached. It takes the mask
            // and a trailing marker argument, passed as null.
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = DialogAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this@DialogActionJsonAdapter.constructorRef = constructorRef
            }
            // Set bits in mask0 make the constructor ignore the passed value and use the default.
            return constructorRef.newInstance(title_, content_, icon_, buttons_, inputs_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DialogAction?) {
        writer.run {
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            name("content")
            nullableStringAdapter.toJson(writer, value_.content)
            name("icon")
            nullableStringAdapter.toJson(writer, value_.iconUrl)
            name("buttons")
            listOfNotificationButtonAdapter.toJson(writer, value_.buttons)
            name("inputs")
            listOfStringAdapter.toJson(writer, value_.inputs)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(DialogAction)"
}
