// Stand-in for Moshi's internal Util under its obfuscated name (t8.d_2), which two generated
// adapters call: l is unexpectedNull, f is missingProperty and c the defaults constructor's
// marker. Hands on to com.squareup.moshi.internal.Util.
package t8

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

object d_2 {
    @JvmField
    val c: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!

    @JvmStatic
    fun l(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)

    @JvmStatic
    fun f(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)
}
