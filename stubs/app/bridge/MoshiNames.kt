// Stand-in: Moshi's JsonWriter and JsonAdapter members under the obfuscated names StringHelper calls, each handed on to the real member.
package app.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

// StringHelper calls Moshi's writer and adapter under their obfuscated member names; these hand
// each one on to the real member.

internal fun JsonWriter.m(name: String): JsonWriter = name(name)

internal fun <T> JsonAdapter<T>.g(writer: JsonWriter, value: T?) = toJson(writer, value)
