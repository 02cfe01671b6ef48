package od

import com.squareup.moshi.JsonAdapter
import json.poly.PolymorphicAdapterFactory

/**
 * The polymorphic adapter factory for base type T under the obfuscated name the support helpers
 * build it by: it hands every lookup to a [PolymorphicAdapterFactory] for the base type and label key.
 */
@Suppress("unused")
class c_2<T>(
    baseType: Class<T>,
    labelKey: String,
    @JvmField val factory: PolymorphicAdapterFactory = PolymorphicAdapterFactory(baseType, labelKey),
) : JsonAdapter.Factory by factory
