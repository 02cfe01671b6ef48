package ir.tapsell.mediation.core.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type

/** Holds the adapter that json.poly.PolymorphicAdapterFactory builds for a labelled base type. */
class RuntimeJsonAdapterFactory {

    /**
     * Reads an object by the label in its [labelKey] field, with that label's adapter (or the
     * default one for an unknown label), and writes a value as its label followed by its own
     * fields. Instances are looked up first, then the value's class and its superclasses (a
     * subclass of a registered type is written by that type's adapter).
     */
    class RuntimeJsonAdapter(
        private val labelKey: String,
        private val labelsToAdapters: Map<String, JsonAdapter<*>>,
        private val subTypesToLabels: Map<Type, String>,
        private val instanceToLabels: Map<Any, String>,
        private val defaultAdapter: JsonAdapter<*>?,
        private val objectAdapter: JsonAdapter<Any>,
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            val label = labelOf(reader.peekJson())
            val adapter = labelsToAdapters[label] ?: defaultAdapter
                ?: throw JsonDataException("Expected one of ${labelsToAdapters.keys} for key '$labelKey' but found '$label'")
            return adapter.fromJson(reader)
        }

        private fun labelOf(peeked: JsonReader): String? {
            peeked.use {
                it.beginObject()
                while (it.hasNext()) {
                    if (it.nextName() == labelKey) {
                        if (it.peek() != JsonReader.Token.STRING) {
                            throw JsonDataException("Expected a string label for key '$labelKey' at ${it.path}")
                        }
                        return it.nextString()
                    }
                    it.skipValue()
                }
            }
            throw JsonDataException("Missing label for $labelKey")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            if (value == null) {
                objectAdapter.toJson(writer, null)
                return
            }
            val label = instanceToLabels[value]
                ?: generateSequence<Class<*>>(value.javaClass) { it.superclass }.firstNotNullOfOrNull { subTypesToLabels[it] }
                ?: throw IllegalArgumentException("Expected one of ${subTypesToLabels.keys} but found $value, a ${value.javaClass}")
            @Suppress("UNCHECKED_CAST")
            val adapter = labelsToAdapters.getValue(label) as JsonAdapter<Any>
            writer.beginObject()
            writer.name(labelKey).value(label)
            val token = writer.beginFlatten()
            adapter.toJson(writer, value)
            writer.endFlatten(token)
            writer.endObject()
        }

        /** The adapter as the factory hands it to Moshi: null-safe. */
        fun e(): JsonAdapter<Any> = nullSafe()

        override fun toString(): String = "RuntimeJsonAdapter($labelKey)"
    }
}
