// Stand-in: kotlin-reflect's AbstractTypeConstructor.Supertypes (package-private in the shipped jar)
// and the protected AbstractTypeConstructor members that the app's merged lambdas call under shrunk
// names; each hands on to the real class or member reflectively.
package ir.dorravo.callbacks

import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

/** A type constructor's supertypes: all of them, and those left once loops are cut. */
typealias SupertypeSet = Any

private val supertypesClass: Class<*> = Class.forName("kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor\$Supertypes")

private fun Any.call(type: Class<*>, name: String, vararg args: Any?): Any? =
    type.declaredMethods.first { it.name == name && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(this, *args)

fun SupertypeSet(allSupertypes: Collection<KotlinType>): SupertypeSet =
    supertypesClass.getConstructor(Collection::class.java).newInstance(allSupertypes)

@Suppress("UNCHECKED_CAST")
val SupertypeSet.allSupertypes: Collection<KotlinType> get() = call(supertypesClass, "getAllSupertypes") as Collection<KotlinType>

@Suppress("UNCHECKED_CAST")
var SupertypeSet.filteredSupertypes: List<KotlinType>
    get() = call(supertypesClass, "getSupertypesWithoutCycles") as List<KotlinType>
    set(value) {
        call(supertypesClass, "setSupertypesWithoutCycles", value)
    }

private val owner = AbstractTypeConstructor::class.java

@Suppress("UNCHECKED_CAST")
fun AbstractTypeConstructor.computeNeighbours(constructor: TypeConstructor, useCompanions: Boolean): Collection<KotlinType> =
    call(owner, "computeNeighbours", constructor, useCompanions) as Collection<KotlinType>

/** reportSupertypeLoopError. */
fun AbstractTypeConstructor.g(type: KotlinType) {
    call(owner, "reportSupertypeLoopError", type)
}

/** getSupertypeLoopChecker. */
fun AbstractTypeConstructor.e(): SupertypeLoopChecker = call(owner, "getSupertypeLoopChecker") as SupertypeLoopChecker

/** defaultSupertypeIfEmpty. */
fun AbstractTypeConstructor.defaultSupertype(): KotlinType? = call(owner, "defaultSupertypeIfEmpty") as KotlinType?

/** processSupertypesWithoutCycles. */
@Suppress("UNCHECKED_CAST")
fun AbstractTypeConstructor.f(supertypes: List<KotlinType>): List<KotlinType> =
    call(owner, "processSupertypesWithoutCycles", supertypes) as List<KotlinType>
