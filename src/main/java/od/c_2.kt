package od

import json.poly.PolymorphicAdapterFactory

/** The polymorphic adapter factory under the obfuscated name the support helpers build it by. */
@Suppress("unused")
typealias c_2<T> = PolymorphicAdapterFactory
