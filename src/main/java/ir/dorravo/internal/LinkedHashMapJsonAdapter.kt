/*
 * Serializes LinkedHashMap<String, Any> by delegating to Moshi's adapter for Map<String, Any>. On
 * read, it copies the decoded map into a new LinkedHashMap.
 */
package ir.dorravo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import ir.dorravo.MapAdapterFactory
import app.json.JsonAnnotations
import app.reflect.TypeUtils as BillboardUtils
import java.util.LinkedHashMap

class LinkedHashMapJsonAdapter(moshi: Moshi) : JsonAdapter<LinkedHashMap<String, Any>>() {
    companion object {
        @JvmStatic
        val FACTORY: JsonAdapter.Factory = MapAdapterFactory(3)
    }

    /**
     * The parameterized type token makes Moshi resolve its adapter for Map<String, Any> rather
     * than for the raw Map class.
     */
    private val delegate: JsonAdapter<Map<String, Any>> = moshi.adapter(
        BillboardUtils.createParameterizedTypeToken(
            Map::class.java,
            String::class.java,
            Any::class.java
        ),
        JsonAnnotations.EMPTY,
        null
    )

    override fun toJson(writer: JsonWriter, value: LinkedHashMap<String, Any>?) {
        delegate.toJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): LinkedHashMap<String, Any>? {
        // A JSON null yields null. Otherwise the copy keeps the iteration order of the delegate's
        // map.
        return delegate.fromJson(reader)?.let { LinkedHashMap(it) }
    }
}
