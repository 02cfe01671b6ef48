// Stand-in: Moshi's JsonReader and JsonWriter members under the obfuscated names the event adapters call, each handed on to the real member.
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// The event adapters call Moshi's reader and writer under their obfuscated member names; these
// hand each one on to the real member.

internal fun JsonReader.e() = beginObject()

internal fun JsonReader.k(): Boolean = hasNext()

internal fun JsonReader.y(options: JsonReader.Options): Int = selectName(options)

internal fun JsonReader.A() = skipName()

internal fun JsonReader.B() = skipValue()

internal fun JsonReader.g() = endObject()

internal fun JsonWriter.e(): JsonWriter = beginObject()

internal fun JsonWriter.m(name: String): JsonWriter = name(name)

internal fun JsonWriter.h(): JsonWriter = endObject()
