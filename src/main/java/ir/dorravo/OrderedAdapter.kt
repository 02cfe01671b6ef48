package ir.dorravo

import app.device.DurationAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.LinkedHashMapJsonAdapter
import java.lang.reflect.Type

/**
 * The SDK's Moshi factories that must come first or last, picked by kind: 1 reads and writes
 * durations (registered first, so every duration field uses it); 2 reads JSON objects into
 * insertion-ordered maps (registered last).
 */
class OrderedAdapter(private val kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? = when (kind) {
        1 -> DurationAdapterFactory.INSTANCE.create(type, annotations, moshi)
        else -> LinkedHashMapJsonAdapter.FACTORY.create(type, annotations, moshi)
    }
}
