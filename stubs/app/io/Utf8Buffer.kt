// Stand-in: okio's Buffer (UTF-8 writes and reads) under the name the app's copy uses, handed on to it.
package app.io

import okio.Buffer

/** Collects text as UTF-8 and reads it back: okio's Buffer. */
class Utf8Buffer {
    private val buffer = Buffer()

    fun writeRange(start: Int, end: Int, text: String): Utf8Buffer {
        buffer.writeUtf8(text, start, end)
        return this
    }

    fun writeCodePoint(codePoint: Int): Utf8Buffer {
        buffer.writeUtf8CodePoint(codePoint)
        return this
    }

    fun readText(): String = buffer.readUtf8()
}
