/*
 * Converts a WebViewAction to and from a JSON object with a single url key. fromJson records in a
 * bit mask whether url appeared. It then calls either the plain constructor or a reflective
 * constructor that applies defaults; that constructor is looked up once and cached in
 * constructorRef.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as EmptyAnnotations
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class WebViewActionJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "webUrl")

    @Volatile
    private var constructorRef: Constructor<WebViewAction>? = null

    override fun fromJson(reader: JsonReader): WebViewAction {
        var localWebUrl: String? = null
        // All bits start set, and reading url clears bit 0. So -1 means the key was absent, and -2
        // (1.inv()) means it was present, even when its value was a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localWebUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 1.inv()) {
            WebViewAction(
                webUrl = localWebUrl
            )
        } else {
            // With url absent the mask stays -1. The constructor that takes the mask and the
            // marker then lets Kotlin apply webUrl's declared default for the set bit.
            val localConstructor: Constructor<WebViewAction> = constructorRef ?: WebViewAction::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                localWebUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WebViewAction?) {
        // Null values are rejected; wrap the adapter with nullSafe to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.webUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WebViewAction").append(')')
    }
}
