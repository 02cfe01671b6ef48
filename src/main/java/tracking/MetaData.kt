package tracking

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** One metadata item of an event: its key, and its value, which it writes as that member's value (app.events.EventWithMetaData). */
interface MetaData {
    val key: String

    fun writeTo(moshi: Moshi, writer: JsonWriter)
}
