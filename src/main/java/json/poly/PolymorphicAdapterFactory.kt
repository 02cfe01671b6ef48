/*
 * Builds a Moshi adapter for one base type whose JSON is told apart by the value under labelKey.
 * Callers register class subtypes and fixed instances under unique labels and may set a fallback
 * instance. When Moshi asks for the base type, create turns these registrations into a
 * label-to-adapter map, a type-to-label map and an instance-to-label map, and hands them to
 * RuntimeJsonAdapter. create reads the registries each time it runs, so a registration made later
 * is not part of an adapter already built.
 */
package json.poly

import adapters.InstanceJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import defaults.FallbackInstance
import errors.ErrorUtils
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory.RuntimeJsonAdapter
import java.lang.reflect.Type
import java.util.LinkedHashMap
import app.json.JsonAnnotations
import app.reflect.TypeUtils

class PolymorphicAdapterFactory(
    @JvmField val baseType: Class<*>,
    @JvmField val labelKey: String,
) : JsonAdapter.Factory {
    @JvmField val subtypeLabels = LinkedHashMap<String, Class<*>>()
    @JvmField val subtypeInstances = LinkedHashMap<String, Any>()
    @JvmField var defaultValue: FallbackInstance? = null

    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Returning null lets Moshi try other factories, both for other types and for annotated
        // uses of the base type.
        if (TypeUtils.rawType(type) != baseType || annotations.isNotEmpty()) return null

        // The register methods keep labels unique across both registries, so the two loops below
        // add separate keys in registration order.
        val labelsToAdapters: MutableMap<String, JsonAdapter<*>> =
            LinkedHashMap(subtypeLabels.size + subtypeInstances.size)
        val subTypesToLabels: MutableMap<Type, String> = LinkedHashMap(subtypeLabels.size)
        val instanceToLabels: MutableMap<Any, String> = LinkedHashMap(subtypeInstances.size)

        for ((label, classSubtype) in subtypeLabels) {
            subTypesToLabels[classSubtype] = label
            labelsToAdapters[label] = moshi.adapter<Any>(
                classSubtype, JsonAnnotations.EMPTY, null)
        }

        for ((label, instance) in subtypeInstances) {
            instanceToLabels[instance] = label
            labelsToAdapters[label] = InstanceJsonAdapter(instance)
        }

        // With no fallback set, null is passed on instead of an adapter.
        val defaultAdapter = defaultValue?.let { InstanceJsonAdapter(it) }

        return RuntimeJsonAdapter(
            labelKey,
            labelsToAdapters,
            subTypesToLabels,
            instanceToLabels,
            defaultAdapter,
            moshi.adapter(Any::class.java)
        ).e()
    }

    /**
     * Refuses a label already used by a class or an instance, and a class already registered; e.g.
     * Foo as "foo" followed by Foo as "bar" goes to the error call.
     */
    fun registerSubtype(subtype: Class<*>, label: String) {
        if (!subtypeLabels.containsKey(label) &&
            !subtypeInstances.containsKey(label) &&
            !subtypeLabels.containsValue(subtype)
        ) {
            subtypeLabels[label] = subtype
            return
        }
        ErrorUtils.throwIllegalArgumentMessage("Subtypes and labels must be unique.")
    }

    /**
     * Unlike registerSubtype, this checks only for duplicate instances, compared with equals; it
     * does not check the class registry for the instance.
     */
    fun registerSubtypeInstance(instance: Any, label: String) {
        if (!subtypeLabels.containsKey(label) &&
            !subtypeInstances.containsKey(label) &&
            !subtypeInstances.containsValue(instance) ) {
            subtypeInstances[label] = instance
            return
        }
        ErrorUtils.throwIllegalArgumentMessage("Subtypes and labels must be unique.")
    }
}
