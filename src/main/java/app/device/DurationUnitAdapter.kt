/*
 * Moshi adapter that reads and writes a duration as a bare JSON number. Its unit is picked once
 * from the annotation class (Seconds, Minutes, Hours or Days, otherwise milliseconds), and the
 * kind argument is unused.
 */
package app.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import ir.dorravo.utils.common.Days
import ir.dorravo.utils.common.Hours
import ir.dorravo.utils.common.Minutes
import ir.dorravo.utils.common.Seconds
import java.util.concurrent.TimeUnit

/** A duration as a JSON number in the unit that its annotation class names (milliseconds otherwise). */
class DurationUnitAdapter(unitAnnotation: Class<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : JsonAdapter<Duration>() {
    private val unit: TimeUnit = when (unitAnnotation) {
        Seconds::class.java -> TimeUnit.SECONDS
        Minutes::class.java -> TimeUnit.MINUTES
        Hours::class.java -> TimeUnit.HOURS
        Days::class.java -> TimeUnit.DAYS
        else -> TimeUnit.MILLISECONDS
    }

    override fun fromJson(reader: JsonReader): Duration? {
        // nextNull consumes the null token so the reader moves past it, and the adapter returns
        // null for it.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        return Duration(reader.nextLong(), unit)
    }

    override fun toJson(writer: JsonWriter, value: Duration?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // The value is taken in milliseconds, and TimeUnit.convert truncates toward zero, so
            // with Minutes 150000 ms is written as 2 and reads back as two minutes.
            writer.value(unit.convert(value.toMillis(), TimeUnit.MILLISECONDS))
        }
    }
}
