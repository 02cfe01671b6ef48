/*
 * Builds a refined simple type on demand from type parts fixed at construction. invoke asks
 * KotlinTypeFactory to refine the stored constructor with the given refiner and returns null if
 * that fails. A ready type from refinement is returned as is. Otherwise a new simple type is built
 * from the refined constructor together with the stored annotations, arguments, isOptional flag
 * and member scope.
 */
package ir.dorravo.callbacks

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import reflectcompat.refineConstructor
import reflectcompat.refinedConstructor
import reflectcompat.type

class TypeRefiningLambda(@JvmField val annotations: Annotations, @JvmField val constructor: TypeConstructor, @JvmField val arguments: List<TypeProjection>, @JvmField val isOptional: Boolean, @JvmField val memberScope: MemberScope) : Function1<KotlinTypeRefiner, SimpleType?>, Lambda<SimpleType?>(1) {
    override fun invoke(refiner: KotlinTypeRefiner): SimpleType? {
        val possibleTypes = KotlinTypeFactory.INSTANCE.refineConstructor(constructor, refiner, arguments) ?: return null
        // This branch needs refinedConstructor to be non-null whenever no type came back, or the
        // !! throws.
        return possibleTypes.type ?: KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(TypeAttributesKt.toDefaultAttributes(annotations), possibleTypes.refinedConstructor!!, arguments, isOptional, memberScope)
    }

}
