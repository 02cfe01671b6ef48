/*
 * Hands kotlin-reflect calls on to the library's own code: facade functions are called directly,
 * while private fields, methods and constructors are reached through the privateField and
 * privateCall helpers and exposed under the short names the callers use.
 */
@file:JvmName("ReflectInternals")

package ir.dorravo.callbacks

/*
 * Stand-in: kotlin-reflect's internals as ActionRunner's descriptor roles call them. kotlin-reflect
 * ships without Kotlin metadata, so its top-level functions and its private members are not visible
 * from Kotlin source: these hand on to the library's own code (its static facades directly, its
 * private members and accessors by reflection). No job reaches these roles.
 */

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeAliasConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeAliasConstructorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaConstructor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.SyntheticJavaPartsProvider
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefinerKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope as MemberScope

/**
 * Looks the field up on the given owner class, not on the receiver's runtime class, so a field
 * declared in a superclass is only found when that superclass is passed as owner.
 */
private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * Takes the first declared method of this class whose name and parameter count match. Any
 * overloads with the same count are not told apart. A null receiver suits a static method.
 */
private fun Class<*>.privateCall(name: String, receiver: Any?, vararg args: Any?): Any? =
    declaredMethods.first { it.name == name && it.parameterCount == args.size }
        .apply { isAccessible = true }.invoke(receiver, *args)

fun KotlinTypeRefiner.refineTypes(types: Iterable<KotlinType>): List<KotlinType> =
    KotlinTypeRefinerKt.refineTypes(this, types)

fun LazyJavaResolverContext.computeNewDefaultTypeQualifiers(annotations: Annotations): JavaTypeQualifiersByElementType? =
    ContextKt.computeNewDefaultTypeQualifiers(this, annotations)

fun FunctionDescriptor.computeJvmDescriptor(withReturnType: Boolean = true, withName: Boolean = true): String =
    MethodSignatureMappingKt.computeJvmDescriptor(this, withReturnType, withName)

fun UnwrappedType.refine_2(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType = refine(kotlinTypeRefiner)

/** A type constructor seen through a refiner (the library's private module-view constructor). */
class RefinedTypeConstructor(@JvmField val kotlinTypeRefiner: KotlinTypeRefiner)

@Suppress("UNCHECKED_CAST")
val LazyWrappedType.c: () -> KotlinType
    get() = privateField(LazyWrappedType::class.java, "computation") as () -> KotlinType

val TypeAliasConstructorDescriptorImpl.storageManager: StorageManager
    get() = privateField(TypeAliasConstructorDescriptorImpl::class.java, "storageManager") as StorageManager

/** The library's private constructor; the trailing marker is not used. */
fun TypeAliasConstructorDescriptorImpl(
    storageManager: StorageManager,
    typeAliasDescriptor: TypeAliasDescriptor,
    underlyingConstructorDescriptor: ClassConstructorDescriptor,
    original: TypeAliasConstructorDescriptor?,
    annotations: Annotations,
    kind: CallableMemberDescriptor.Kind,
    source: SourceElement,
    marker: Any?,
): TypeAliasConstructorDescriptorImpl =
    TypeAliasConstructorDescriptorImpl::class.java.declaredConstructors.first { it.parameterCount == 7 }
        .apply { isAccessible = true }
        .newInstance(storageManager, typeAliasDescriptor, underlyingConstructorDescriptor, original, annotations, kind, source)
        as TypeAliasConstructorDescriptorImpl

/**
 * The private method is looked up on the companion's runtime class and invoked with the companion
 * itself as receiver.
 */
fun `_access$getTypeSubstitutorForUnderlyingClass`(
    companion: Any,
    typeAliasDescriptor: TypeAliasDescriptor,
): TypeSubstitutor? =
    companion.javaClass.privateCall("getTypeSubstitutorForUnderlyingClass", companion, typeAliasDescriptor) as TypeSubstitutor?

/** initialize without context receivers. */
fun FunctionDescriptorImpl.initialize(
    extensionReceiverParameter: ReceiverParameterDescriptor?,
    dispatchReceiverParameter: ReceiverParameterDescriptor?,
    typeParameters: List<TypeParameterDescriptor>,
    valueParameters: List<ValueParameterDescriptor>,
    returnType: KotlinType?,
    modality: Modality?,
    visibility: DescriptorVisibility,
): FunctionDescriptorImpl =
    initialize(extensionReceiverParameter, dispatchReceiverParameter, emptyList(), typeParameters, valueParameters, returnType, modality, visibility)

val LazyJavaPackageFragmentProvider.a: LazyJavaResolverContext
    get() = privateField(LazyJavaPackageFragmentProvider::class.java, "c") as LazyJavaResolverContext

val LazyJavaPackageScope.n: JavaPackage
    get() = privateField(LazyJavaPackageScope::class.java, "jPackage") as JavaPackage

fun SyntheticJavaPartsProvider.generateConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ClassConstructorDescriptor>) {
    // The context is only read by providers that generate parts; the empty provider ignores it.
    javaClass.methods.first { it.name == "generateConstructors" }.invoke(this, thisDescriptor, result, null)
}

/**
 * The library's LazyJavaClassMemberScope with its private members and accessors under the names the
 * constructor role reads.
 */
class LazyJavaClassMemberScope(@JvmField val scope: MemberScope) {
    val n: JavaClass
        get() = scope.privateField(MemberScope::class.java, "jClass") as JavaClass

    val m: ClassDescriptor
        get() = scope.privateField(MemberScope::class.java, "ownerDescriptor") as ClassDescriptor

    companion object {
        fun `_access$resolveConstructor`(owner: LazyJavaClassMemberScope, constructor: JavaConstructor): ClassConstructorDescriptor =
            MemberScope::class.java.privateCall("resolveConstructor", owner.scope, constructor) as ClassConstructorDescriptor

        fun `_access$createDefaultRecordConstructor`(owner: LazyJavaClassMemberScope): ClassConstructorDescriptor =
            MemberScope::class.java.privateCall("createDefaultRecordConstructor", owner.scope) as ClassConstructorDescriptor

        fun `_access$createDefaultConstructor`(owner: LazyJavaClassMemberScope): ClassConstructorDescriptor? =
            MemberScope::class.java.privateCall("createDefaultConstructor", owner.scope) as ClassConstructorDescriptor?
    }
}
