package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import app.json.JsonAnnotations as JsonUtil
import app.device.Duration

class DownloadAndWebViewActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadAndWebViewAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url",
        "dl_url",
        "package_name",
        "open_immediate",
        "notif_title",
        "time_to_install")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "webUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "downloadUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "openImmediate")

    private val nullableTimeAdapter: JsonAdapter<Duration?> =
        moshi.adapter(Duration::class.java, emptySet(), "timeToInstall")

    @Volatile
    private var constructorRef: Constructor<DownloadAndWebViewAction>? = null
    override fun fromJson(reader: JsonReader): DownloadAndWebViewAction? {
        reader.beginObject()
        var webUrl_: String? = null
        var downloadUrl_: String? = null
        var packageName_: String? = null
        // Placeholder only. When open_immediate is absent, bit 3 stays set and the constructor
        // uses its default false.
        var openImmediate_: Boolean = false
        var fileTitle_: String? = null
        var timeToInstall_: Duration? = null
        // Bits 0, 3, 4 and 5 mark url, open_immediate, notif_title and time_to_install as still
        // defaulted. dl_url and package_name have no default and no bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    webUrl_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    downloadUrl_ = stringAdapter.fromJson(reader)
                    // A present null for dl_url fails immediately; an absent dl_url fails later
                    // with missingProperty.
                    if (downloadUrl_ == null) {
                        throw JsonUtil.unexpectedNull("downloadUrl", "dl_url", reader)
                    }
                }
                2 -> {
                    packageName_ = stringAdapter.fromJson(reader)
                    // package_name follows the same rule as dl_url.
                    if (packageName_ == null) {
                        throw JsonUtil.unexpectedNull("packageName", "package_name", reader)
                    }
                }
                3 -> {
                    // open_immediate may be absent but not null.
                    openImmediate_ = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("openImmediate", "open_immediate", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    fileTitle_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    timeToInstall_ = nullableTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc6 is -1 with bits 1, 8, 16 and 32 cleared, which is -58. All four defaulted
        // fields were present, so no reflection is needed.
        if (mask0 == 0xffffffc6.toInt()) {
            return DownloadAndWebViewAction(webUrl_,
                downloadUrl_ ?: throw JsonUtil.missingProperty("downloadUrl", "dl_url", reader),
                packageName_ ?: throw JsonUtil.missingProperty("packageName", "package_name", reader),
                openImmediate_,
                fileTitle_,
                timeToInstall_)
        }

        var constructorRef = constructorRef
        // Looked up on first use and stored in the volatile field. Concurrent first calls may each
        // perform the lookup.
        constructorRef = constructorRef ?: DownloadAndWebViewAction::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Duration::class.java,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
            this@DownloadAndWebViewActionJsonAdapter.constructorRef = it
        }

        // Required fields are checked on this path too, so a missing dl_url or package_name throws
        // either way. The trailing null fills the marker parameter.
        return constructorRef.newInstance(webUrl_,
            downloadUrl_ ?: throw JsonUtil.missingProperty("downloadUrl", "dl_url", reader),
            packageName_ ?: throw JsonUtil.missingProperty("packageName", "package_name", reader),
            openImmediate_,
            fileTitle_,
            timeToInstall_,
            mask0,
            null)
    }

    /**
     * Writes every key in a fixed order, including fields still holding their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: DownloadAndWebViewAction?) {
        writer.run {
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("url")
            nullableStringAdapter.toJson(writer, value_.webUrl)
            name("dl_url")
            stringAdapter.toJson(writer, value_.downloadUrl)
            name("package_name")
            stringAdapter.toJson(writer, value_.packageName)
            name("open_immediate")
            booleanAdapter.toJson(writer, value_.openImmediate)
            name("notif_title")
            nullableStringAdapter.toJson(writer, value_.fileTitle)
            name("time_to_install")
            nullableTimeAdapter.toJson(writer, value_.timeToInstall)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadAndWebViewAction)"
}
