/*
 * Gathers stateless helpers that build strings with StringBuilder, do small arithmetic, write log
 * lines and store key-value pairs into a provider cache. Every method works only on its arguments,
 * so callers may use them in any order. When a String? argument is appended, a null becomes the
 * text "null", as StringBuilder.append does. Methods that take a builder change it and return its
 * whole contents, including anything it already held.
 */
package app.bridge

import androidx.media3.common.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import ir.dorravo.internal.MetrixException
import org.conscrypt.OpenSSLProvider
import app.config.LogSink
import ir.tapsell.sdk.NativeVideoDialog
import kotlin.jvm.internal.y_2
import java.util.Iterator

object StringHelper {
    fun scaleOffset(offset: Float, origin: Float, scale: Float, pivot: Float): Float {
        // Maps an offset from origin into pivot space: offset 5, origin 1, scale 2 and pivot 10
        // give 10 + (5 - 1) * 2 = 18.
        return pivot + (offset - origin) * scale
    }

    @JvmStatic
    fun dpToPx(dialog: NativeVideoDialog, value: Float): Float {
        return android.support.v4.media.session.b_2.A(dialog.context.resources, value)
    }

    fun sumInts(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d

    // A null value counts as the four characters of "null"
    fun lengthPlus(prefixLength: Int, value: String?): Int = value.toString().length + prefixLength

    @JvmStatic
    fun classCastError(iterator: Iterator<*>): ClassCastException {
        iterator.next()
        return ClassCastException()
    }

    fun concatFour(builderCapacity: Int, a: String?, b: String?, c: String?, d: String?): String {
        // builderCapacity only presizes the buffer; the result is the four parts joined the same
        // way whatever the capacity is.
        return StringBuilder(builderCapacity).append(a).append(b).append(c).append(d).toString()
    }

    fun appendNumberAndText(number: Int, suffix: String?, builder: StringBuilder): String {
        builder.append(number).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun concatTwo(first: String, second: String?): String {
        return StringBuilder(first).append(second).toString()
    }

    /** Called statically from Java (com.tallevia.OccasionIcons): the alias class name. */
    @JvmStatic
    fun concat(first: String, second: String?): String = concatTwo(first, second)

    /** The three-part concat that ManifestMetaData and config.SdkConfig call statically. */
    @JvmStatic
    fun concat(first: String, second: String?, third: String?): String = concatThree(first, second, third)

    /** A builder already holding both parts (LogcatLogger appends the report's extras to it). */
    @JvmStatic
    fun builderOf(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    fun concatWithChar(first: String, second: String?, suffix: Char): String {
        return StringBuilder(first).append(second).append(suffix).toString()
    }

    fun concatThree(first: String, second: String?, third: String?): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun appendCharAndGet(builder: StringBuilder, value: String?, suffix: Char): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoAndGet(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first).append(second)
        return builder.toString()
    }

    fun appendThreeAndGet(builder: StringBuilder, first: String?, second: String?, third: String?): String {
        builder.append(first).append(second).append(third)
        return builder.toString()
    }

    fun appendFourAndGet(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
        builder.append(first).append(second).append(third).append(fourth)
        return builder.toString()
    }

    fun appendSimpleName(helper: y_2, type: Class<*>, builder: StringBuilder): String {
        builder.append(helper.b(type))
        return builder.toString()
    }

    @JvmStatic
    fun newBuilderWithInt(number: Int, prefix: String, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(number).append(suffix)
    }

    @JvmStatic
    fun newBuilder(prefix: String?): StringBuilder = StringBuilder().append(prefix)

    fun newBuilderPair(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    fun putPairsAndNewBuilder(cache: OpenSSLProvider, firstKey: String, firstValue: String, secondKey: String, secondValue: String): StringBuilder {
        // The two puts run in this order, so if both keys are equal the second value replaces the
        // first. The returned builder is new and empty and has no link to the stored pairs.
        cache[firstKey] = firstValue
        cache[secondKey] = secondValue
        return StringBuilder()
    }

    fun writeIntField(value: Int, adapter: JsonAdapter<Any>, writer: JsonWriter, name: String) {
        // The value goes through the adapter before the name is passed to the writer;
        // writeBooleanField keeps the same order.
        adapter.g(writer, value)
        writer.m(name)
    }

    fun logWarningWithCode(code: Int, prefix: String, tag: String) {
        // Prefix and code are joined with no separator, so the prefix "code=" and 404 log
        // "code=404" under the tag.
        Log.w(tag, StringBuilder(prefix).append(code).toString())
    }

    fun logError(message: String, tag: String, suffix: String) {
        // suffix becomes the log message; message reaches the log only through the MetrixException
        // attached as its throwable.
        android.util.Log.e(tag, suffix, MetrixException(message))
    }

    fun appendAllTo(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first).append(second).append(third).append(fourth)
    }

    fun putBuilderToProvider(builder: StringBuilder, prefix: String?, value: String?, cache: OpenSSLProvider, key: String) {
        builder.append(prefix).append(value)
        // Stores the builder's full contents under key, including any text it held before this
        // call. The builder keeps the appended text afterward.
        cache[key] = builder.toString()
    }

    fun releaseSession(sink: LogSink) {
        // The session is released before finishSession is called on the sink.
        sink.getSession().release()
        sink.finishSession()
    }

    fun writeBooleanField(value: Boolean, adapter: JsonAdapter<Any>, writer: JsonWriter, name: String) {
        adapter.g(writer, value)
        writer.m(name)
    }
}
