/*
 * Works with owner on supertype loop handling. Case 0 lists a constructor's neighbours, case 1
 * passes a type to g, and the default case removes loops from a SupertypeSet and stores the
 * result. The default case builds case 0 and case 1 instances on the same owner and passes them to
 * findLoopsInSupertypesAndDisconnect as its neighbour and loop callbacks.
 */
package ir.dorravo.callbacks

import app.support.SdkHelpers
import kotlin.Function1
import kotlin.jvm.internal.k_2
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class SupertypeResolver(
    @JvmField val owner: AbstractTypeConstructor,
    @JvmField val caseId: Int,
) : k_2(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val constructor = p1 as TypeConstructor
                owner.computeNeighbours(constructor, false) as Iterable<*>
            }

            1 -> {
                val type = p1 as KotlinType
                owner.g(type)
                Unit
            }

            else -> {
                val supertypes = p1 as SupertypeSet
                val typeConstructor = owner
                var collection: Collection<KotlinType> = typeConstructor.e()
                    .findLoopsInSupertypesAndDisconnect(
                        typeConstructor,
                        supertypes.allSupertypes,
                        SupertypeResolver(typeConstructor, 0) as (TypeConstructor) -> Iterable<KotlinType>,
                        SupertypeResolver(typeConstructor, 1) as (KotlinType) -> Unit,
                    )
                if (collection.isEmpty()) {
                    // Fall back to the default supertype when every supertype formed a loop
                    val defaultType = typeConstructor.defaultSupertype()
                    // defaultSupertype may be null, and then the collection becomes empty.
                    val list2 = if (defaultType == null) null else SdkHelpers.singletonListOf(defaultType)
                    collection = (list2 ?: emptyList<KotlinType>()) as Collection<KotlinType>
                }
                // A List result is used as it is; any other collection is copied into a list
                // before f runs, and what f returns becomes the filtered supertypes.
                val list = typeConstructor.f(collection as? List<KotlinType> ?: collection.toList())
                supertypes.filteredSupertypes = list
                Unit
            }
        }
    }
}
