package ir.dorravo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.internal.LinkedHashMapJsonAdapter
import java.lang.reflect.Type

/** Moshi factory, kind 3: the adapter of LinkedHashMap<String, Any> (an insertion-ordered JSON object). */
class MapAdapterFactory(@Suppress("UNUSED_PARAMETER") kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != LinkedHashMap::class.java) return null
        return LinkedHashMapJsonAdapter(moshi)
    }
}
