// Stand-in: kotlin-reflect's internal helpers and private members under the names the app's merged
// lambdas use. The shipped jar has no Kotlin metadata for its impl classes (extension functions are
// Java statics there) and keeps these members private, so each one here hands on to the real
// static or reads the real private member reflectively.
package reflectcompat

import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLoadingKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import erasure.ErasureRequest

private fun Any.read(name: String): Any? =
    generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { type -> type.declaredFields.firstOrNull { it.name == name } }
        .apply { isAccessible = true }.get(this)

private fun Any.call(name: String, vararg args: Any?): Any? =
    generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { type -> type.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size } }
        .apply { isAccessible = true }.invoke(this, *args)

fun LazyJavaResolverContext.child(resolver: TypeParameterResolver): LazyJavaResolverContext = ContextKt.child(this, resolver)

fun LazyJavaResolverContext.copyWithNewDefaultTypeQualifiers(annotations: Annotations): LazyJavaResolverContext =
    ContextKt.copyWithNewDefaultTypeQualifiers(this, annotations)

fun isObjectMethodInInterface(member: JavaMember): Boolean = JavaLoadingKt.isObjectMethodInInterface(member)

fun CallableDescriptor.computeJvmSignature(): String? = MethodSignatureMappingKt.computeJvmSignature(this)

fun <V> FqName.findValueForMostSpecificFqname(values: Map<FqName, V>): V? = FqNamesUtilKt.findValueForMostSpecificFqname(this, values)

/** SpecialGenericSignatures' map of special signatures (its companion is not reachable by name from Kotlin). */
@Suppress("UNCHECKED_CAST")
val SIGNATURE_TO_JVM_REPRESENTATION_NAME: Map<String, Name>
    get() = SpecialGenericSignatures::class.java.getField("Companion").get(null).call("getSIGNATURE_TO_JVM_REPRESENTATION_NAME") as Map<String, Name>

/** JavaTypeQualifiers' NONE. */
val NONE: JavaTypeQualifiers
    get() = JavaTypeQualifiers::class.java.getDeclaredField("NONE").apply { isAccessible = true }.get(null) as JavaTypeQualifiers

/** TypeParameterUpperBoundEraser's request (package-private DataToEraseUpperBound): its parameter and type attributes. */
val ErasureRequest.typeParameter: TypeParameterDescriptor get() = read("typeParameter") as TypeParameterDescriptor
val ErasureRequest.rawType: Any? get() = read("typeAttr")
val ErasureRequest.inProgress: Any? get() = null

/** The eraser's upper bound for a request; the third argument is not used (the attributes carry it). */
fun TypeParameterUpperBoundEraser.getErasedUpperBoundInternal(typeParameter: TypeParameterDescriptor, attributes: Any?, unused: Any?): KotlinType =
    call("getErasedUpperBoundInternal", typeParameter, attributes) as KotlinType

fun ReflectJavaClass.isEnumValuesOrValueOf(method: Method): Boolean = call("isEnumValuesOrValueOf", method) as Boolean

@Suppress("UNCHECKED_CAST")
val NullabilityAnnotationStatesImpl<*>.states: Map<FqName, Any?> get() = read("states") as Map<FqName, Any?>

/** LazyJavaAnnotations: a its context, c whether its annotations are freshly supported. */
val LazyJavaAnnotations.a: LazyJavaResolverContext get() = read("c") as LazyJavaResolverContext
val LazyJavaAnnotations.c: Boolean get() = read("areAnnotationsFreshlySupported") as Boolean

/** LazyJavaTypeParameterResolver: a its context, b its owner, c its index offset, d its parameters' indices. */
val LazyJavaTypeParameterResolver.a: LazyJavaResolverContext get() = read("c") as LazyJavaResolverContext
val LazyJavaTypeParameterResolver.b: DeclarationDescriptor get() = read("containingDeclaration") as DeclarationDescriptor
val LazyJavaTypeParameterResolver.c: Int get() = read("typeParametersIndexOffset") as Int
@Suppress("UNCHECKED_CAST")
val LazyJavaTypeParameterResolver.d: Map<JavaTypeParameter, Int> get() = read("typeParameters") as Map<JavaTypeParameter, Int>

/** ClassDeclaredMemberIndex: b its member filter. */
@Suppress("UNCHECKED_CAST")
val ClassDeclaredMemberIndex.b: (Any?) -> Any? get() = read("memberFilter") as (Any?) -> Any?

/** LazyJavaClassDescriptor: k its context, j its additional supertype class, r its unsubstituted member scope. */
val LazyJavaClassDescriptor.k: LazyJavaResolverContext get() = read("c") as LazyJavaResolverContext
val LazyJavaClassDescriptor.j: ClassDescriptor? get() = read("additionalSupertypeClassDescriptor") as ClassDescriptor?
val LazyJavaClassDescriptor.r: LazyJavaClassMemberScope get() = read("unsubstitutedMemberScope") as LazyJavaClassMemberScope

fun AbstractBinaryClassAnnotationAndConstantLoader<*, *>.loadAnnotationsAndInitializers(binaryClass: KotlinJvmBinaryClass): Any? =
    call("loadAnnotationsAndInitializers", binaryClass)

/** KotlinTypeFactory's refined constructor (its result class is package-private: read through type and refinedConstructor). */
fun kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory.refineConstructor(
    constructor: kotlin.reflect.jvm.internal.impl.types.TypeConstructor,
    refiner: kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner,
    arguments: List<kotlin.reflect.jvm.internal.impl.types.TypeProjection>,
): Any? = call("refineConstructor", constructor, refiner, arguments)

/** ExpandedTypeOrRefinedConstructor's expanded type. */
val Any.type: kotlin.reflect.jvm.internal.impl.types.SimpleType? get() = call("getExpandedType") as kotlin.reflect.jvm.internal.impl.types.SimpleType?

/** ExpandedTypeOrRefinedConstructor's refined constructor. */
val Any.refinedConstructor: kotlin.reflect.jvm.internal.impl.types.TypeConstructor?
    get() = call("getRefinedConstructor") as kotlin.reflect.jvm.internal.impl.types.TypeConstructor?
