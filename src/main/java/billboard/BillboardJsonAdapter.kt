package billboard

import app.device.Duration
import app.time.DurationFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The billboard models' durations (trigger delays, animation lengths, event times): JSON carries
 * them as whole milliseconds. Added last in BillboardJsonSetup, after the type-label factories.
 */
class BillboardJsonAdapter : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != Duration::class.java || annotations.isNotEmpty()) return null
        return object : JsonAdapter<Duration>() {
            override fun fromJson(reader: JsonReader): Duration = DurationFormatter.millis(reader.nextLong())

            override fun toJson(writer: JsonWriter, value: Duration?) {
                writer.value(value!!.toMillis())
            }
        }.nullSafe()
    }
}

/** Moshi's builder adds a factory under the name BillboardJsonSetup calls. */
internal fun Moshi.Builder.a(factory: JsonAdapter.Factory): Moshi.Builder = add(factory)
