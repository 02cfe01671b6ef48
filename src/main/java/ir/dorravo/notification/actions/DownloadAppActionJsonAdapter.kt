package ir.dorravo.notification.actions

import app.device.Duration
import helpers.AdapterHelper
import app.bridge.NullChecks as NullErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.JsonAnnotations as EmptyAnnotations
import app.json.JsonAnnotations
import java.lang.reflect.Constructor

class DownloadAppActionJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadAppAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dl_url", "package_name", "open_immediate", "notif_title", "time_to_install")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "downloadUrl")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, EmptyAnnotations.EMPTY, "openImmediate")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EmptyAnnotations.EMPTY, "fileTitle")
    private val nullableTimeAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java, EmptyAnnotations.EMPTY, "timeToInstall")

    @Volatile private var constructorRef: Constructor<DownloadAppAction>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DownloadAppAction)"

    override fun fromJson(reader: JsonReader): DownloadAppAction {
        var downloadUrl: String?
        var packageName: String?
        var openImmediate: Boolean
        var fileTitle: String?
        var timeToInstall: Duration?

        var mask = -1

        reader.beginObject()

        downloadUrl = null
        packageName = null
        openImmediate = false
        fileTitle = null
        timeToInstall = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> downloadUrl = stringAdapter.fromJson(reader)?: throw JsonAnnotations.unexpectedNull("downloadUrl", "dl_url", reader)

                1 -> packageName = stringAdapter.fromJson(reader)?: throw JsonAnnotations.unexpectedNull("packageName", "package_name", reader)

                2 -> {
                    val openImmediateTemp = booleanAdapter.fromJson(reader)
                    if (openImmediateTemp != null) {
                        openImmediate = openImmediateTemp
                    } else {
                        throw JsonAnnotations.unexpectedNull("openImmediate", "open_immediate", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    fileTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    timeToInstall = nullableTimeAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -29) {
            if (downloadUrl == null) {
                throw JsonAnnotations.missingProperty("downloadUrl", "dl_url", reader)
            }
            if (packageName == null) {
                throw JsonAnnotations.missingProperty("packageName", "package_name", reader)
            }
            return DownloadAppAction(
                downloadUrl = downloadUrl,
                packageName = packageName,
                openImmediate = openImmediate,
                fileTitle = fileTitle,
                timeToInstall = timeToInstall,
            )
        } else {
            val localConstructor: Constructor<DownloadAppAction> =
                this.constructorRef ?: (DownloadAppAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Duration::class.java,
                    Int::class.javaPrimitiveType,
                    JsonAnnotations.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                })
            if (downloadUrl == null) {
                throw JsonAnnotations.missingProperty("downloadUrl", "dl_url", reader)
            }
            if (packageName == null) {
                throw JsonAnnotations.missingProperty("packageName", "package_name", reader)
            }
            return localConstructor.newInstance(
                downloadUrl,
                packageName,
                openImmediate,
                fileTitle,
                timeToInstall,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DownloadAppAction?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("dl_url")
            stringAdapter.toJson(writer, value_.downloadUrl)
            writer.name("package_name")
            stringAdapter.toJson(writer, value_.packageName)
            writer.name("open_immediate")
            AdapterHelper.writeBooleanField(value_.openImmediate, booleanAdapter, writer, "notif_title")
            nullableStringAdapter.toJson(writer, value_.fileTitle)
            writer.name("time_to_install")
            nullableTimeAdapter.toJson(writer, value_.timeToInstall)
            writer.endObject()
        } else {
            NullErrors.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
