/*
 * Reads and writes a family of subtypes through one shared base type. Each subtype is registered
 * with a JSON label and an adapter factory. For that base type, create returns an adapter that
 * does the work through plain maps. Reading finds the label in the object, removes it and hands
 * the rest to that subtype's adapter. Writing turns the value into a map with its subtype's
 * adapter and puts the label in front.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * A Moshi factory for a family of labelled subtypes (the notification actions): a JSON object's
 * "action_type" field holds its subtype's label. The factory serves the type that every registered
 * subtype shares. An unknown or missing label reads as [fallbackValue]; writing adds the label.
 */
class AdapterFactoryBuilder : JsonAdapter.Factory {
    private val labels = LinkedHashMap<String, Class<*>>()
    private val factories = LinkedHashMap<Class<*>, (Moshi) -> JsonAdapter<*>>()

    var fallbackFactory: ((Moshi) -> JsonAdapter<*>)? = null
    var fallbackValue: Any? = null

    /**
     * Each label and each subtype may be registered only once. A repeat fails the require check
     * with IllegalArgumentException.
     */
    fun addSubtype(label: String, type: Class<*>, factory: (Moshi) -> JsonAdapter<*>) {
        require(!labels.containsKey(label) && !factories.containsKey(type)) { "Subtypes and labels must be unique." }
        labels[label] = type
        factories[type] = factory
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val raw = Types.getRawType(type)
        // A request for a registered subtype itself returns null, so that type's own adapter
        // serves it. With no subtypes registered, no type is served.
        if (raw == Any::class.java || factories.containsKey(raw) || labels.isEmpty()) return null
        // Example: with subtypes A and B that both extend Action, a request for Action passes; a
        // request for A's interface that B lacks returns null.
        if (!factories.keys.all { raw.isAssignableFrom(it) }) return null
        return FamilyAdapter(moshi).nullSafe()
    }

    private inner class FamilyAdapter(private val moshi: Moshi) : JsonAdapter<Any>() {
        private val mapAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)

        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader): Any? {
            val value = reader.readJsonValue() as? Map<String, Any?>
                ?: throw JsonDataException("Expected an object at ${reader.path}")
            // A missing label, a label that is not a string, or an unregistered label all read as
            // fallbackValue.
            val type = labels[value[LABEL_KEY] as? String] ?: return fallbackValue
            // The label is removed before the subtype's adapter reads the remaining fields.
            return (factories[type]!!(moshi) as JsonAdapter<Any>).fromJsonValue(value - LABEL_KEY)
        }

        @Suppress("UNCHECKED_CAST")
        override fun toJson(writer: JsonWriter, value: Any?) {
            // nullSafe handles a null value before this adapter is called, so value is non-null
            // here.
            val type = value!!.javaClass
            val label = labels.entries.firstOrNull { it.value == type }?.key
            // A value of an unregistered class is written through fallbackFactory, with no label.
            val factory = factories[type] ?: fallbackFactory ?: throw IllegalArgumentException("Unknown subtype $type")
            val fields = (factory(moshi) as JsonAdapter<Any>).toJsonValue(value) as Map<String, Any?>
            val labelled = LinkedHashMap<String, Any?>()
            // The label goes in first, and LinkedHashMap keeps that order when the map is written.
            if (label != null) labelled[LABEL_KEY] = label
            labelled.putAll(fields)
            mapAdapter.toJson(writer, labelled)
        }
    }

    companion object {
        const val LABEL_KEY = "action_type"
    }
}
