@file:JvmName("LambdasReflect")

// Stand-in: kotlin-reflect's internal extension functions that the grab-bag lambdas (SwitchLambda,
// MultiTaskLambda, LazyInvoker, TaskRunner) import. kotlin-reflect ships without Kotlin metadata
// for its impl classes, so each hands on to the library's static facade.
package reflectcompat

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt

fun findNonGenericClassAcrossDependencies(module: ModuleDescriptor, classId: ClassId, notFoundClasses: NotFoundClasses): ClassDescriptor =
    FindClassInModuleKt.findNonGenericClassAcrossDependencies(module, classId, notFoundClasses)

fun listOfNonEmptyScopes(scopes: Iterable<MemberScope?>): List<MemberScope> = ScopeUtilsKt.listOfNonEmptyScopes(scopes)

val java.lang.reflect.Type.parameterizedTypeArguments: List<java.lang.reflect.Type>
    get() = ReflectClassUtilKt.getParameterizedTypeArguments(this)

@Suppress("UNCHECKED_CAST")
fun KotlinType.replace(
    newArguments: List<Any?> = arguments,
    newAnnotations: Annotations = annotations,
): KotlinType = TypeSubstitutionKt.replace(this, newArguments as List<TypeProjection>, newAnnotations)

// IntegerLiteralTypeConstructor's private members as its supertypes role (TaskRunner) reads them:
// d is the literal's own type, isContainsOnlyUnsignedTypes() checks its possible types.
val IntegerLiteralTypeConstructor.d: SimpleType
    get() = IntegerLiteralTypeConstructor::class.java.getDeclaredField("type").apply { isAccessible = true }.get(this) as SimpleType

fun IntegerLiteralTypeConstructor.isContainsOnlyUnsignedTypes(): Boolean =
    IntegerLiteralTypeConstructor::class.java.getDeclaredMethod("isContainsOnlyUnsignedTypes")
        .apply { isAccessible = true }.invoke(this) as Boolean
