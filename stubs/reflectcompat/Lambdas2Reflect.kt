// Stand-in: kotlin-reflect's protected and private members under the names the app's merged
// lambdas use (MultiTaskLambda kinds 6 and 7, LazyInvoker kinds 25 to 27), read or called
// reflectively since the shipped jar keeps them private.
package reflectcompat

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope

private fun Any.field2(type: Class<*>, name: String): Any? =
    type.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * Any exception thrown by the kotlin-reflect method reached through the returned Method comes out
 * wrapped in InvocationTargetException when the caller invokes it, unlike a direct call, which
 * would throw it unwrapped; a name or parameter list that matches no method declared on exactly
 * the given class fails at lookup with NoSuchMethodException, not at compile time.
 */
private fun Any.method2(type: Class<*>, name: String, vararg params: Class<*>) =
    type.getDeclaredMethod(name, *params).apply { isAccessible = true }

/** The annotation's first argument (JavaAnnotationDescriptor.firstArgument). */
val JavaAnnotationDescriptor.d: JavaAnnotationArgument?
    get() = field2(JavaAnnotationDescriptor::class.java, "firstArgument") as JavaAnnotationArgument?

/** The scope's own functions (GivenFunctionsMemberScope.computeDeclaredFunctions). */
@Suppress("UNCHECKED_CAST")
fun GivenFunctionsMemberScope.a(): List<FunctionDescriptor> =
    method2(GivenFunctionsMemberScope::class.java, "computeDeclaredFunctions").invoke(this) as List<FunctionDescriptor>

/** The fake overrides built from the scope's own functions (GivenFunctionsMemberScope.createFakeOverrides). */
@Suppress("UNCHECKED_CAST")
fun createFakeOverrides(scope: GivenFunctionsMemberScope, functions: List<FunctionDescriptor>): List<DeclarationDescriptor> =
    scope.method2(GivenFunctionsMemberScope::class.java, "createFakeOverrides", List::class.java)
        .invoke(scope, functions) as List<DeclarationDescriptor>

/** The enum class of the scope (StaticScopeForKotlinEnum.containingClass). */
val StaticScopeForKotlinEnum.a: ClassDescriptor
    get() = field2(StaticScopeForKotlinEnum::class.java, "containingClass") as ClassDescriptor

/** The scope that is substituted (SubstitutingScope.workerScope). */
val SubstitutingScope.a: MemberScope
    get() = field2(SubstitutingScope::class.java, "workerScope") as MemberScope

/** SubstitutingScope.substitute(Collection). */
@Suppress("UNCHECKED_CAST")
fun <D : DeclarationDescriptor> SubstitutingScope.a(descriptors: Collection<D>): Collection<D> =
    method2(SubstitutingScope::class.java, "substitute", Collection::class.java).invoke(this, descriptors) as Collection<D>

/** The class ids the deserializer never builds (ClassDeserializer.BLACK_LIST, private static). */
@Suppress("UNCHECKED_CAST")
val classDeserializerBlackList: Set<kotlin.reflect.jvm.internal.impl.name.ClassId>
    get() = kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer::class.java
        .getDeclaredField("BLACK_LIST").apply { isAccessible = true }.get(null) as Set<kotlin.reflect.jvm.internal.impl.name.ClassId>

/** JvmPackageScope's resolver context (field c) and package fragment (MultiTaskLambda kind 12). */
val kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope.a: kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
    get() = field2(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope::class.java, "c") as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
val kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope.b: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
    get() = field2(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope::class.java, "packageFragment") as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment

/** The package's binary classes by name (the internal LazyJavaPackageFragment.binaryClasses). */
val kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment.binaryClasses: Map<String, kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass>
    get() = `getBinaryClasses$descriptors_jvm`()

// SwitchLambda kinds 22 to 27: kotlin-reflect's private members under the app's names.
private typealias JvmFactory = kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory

/** JvmBuiltInClassDescriptorFactory.moduleDescriptor. */
val JvmFactory.a: kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
    get() = field2(JvmFactory::class.java, "moduleDescriptor") as kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

/** JvmBuiltInClassDescriptorFactory.computeContainingDeclaration. */
@Suppress("UNCHECKED_CAST")
val JvmFactory.b: (kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor) -> DeclarationDescriptor
    get() = field2(JvmFactory::class.java, "computeContainingDeclaration") as (kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor) -> DeclarationDescriptor

private fun jvmFactoryStatic(name: String): Any? =
    JvmFactory::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)

/** JvmBuiltInClassDescriptorFactory.CLONEABLE_NAME and CLONEABLE_CLASS_ID (private statics). */
val cloneableName: kotlin.reflect.jvm.internal.impl.name.Name
    get() = jvmFactoryStatic("CLONEABLE_NAME") as kotlin.reflect.jvm.internal.impl.name.Name
val cloneableClassId: kotlin.reflect.jvm.internal.impl.name.ClassId
    get() = jvmFactoryStatic("CLONEABLE_CLASS_ID") as kotlin.reflect.jvm.internal.impl.name.ClassId

/** JvmBuiltInsCustomizer.getSettings(). */
fun kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer.b(): kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns.Settings =
    method2(kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer::class.java, "getSettings").invoke(this)
        as kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns.Settings

/** The internal LazyJavaClassDescriptor.copy. */
fun kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor.copy(
    cache: kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache,
    containingDeclaration: ClassDescriptor
): kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor = `copy$descriptors_jvm`(cache, containingDeclaration)

/** The internal DeserializedClassDescriptor.thisAsProtoContainer. */
val kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor.thisAsProtoContainer: kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer.Class
    get() = `getThisAsProtoContainer$deserialization`()

/** ScopesHolderForClass.scopeFactory. */
@Suppress("UNCHECKED_CAST")
val kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass<*>.b: (kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner) -> Any?
    get() = field2(kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass::class.java, "scopeFactory") as (kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner) -> Any?

/** JvmBuiltIns' private settingsComputation (InitializationTask kind 3 runs it once and clears it). */
var kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns.f: (() -> Any?)?
    @Suppress("UNCHECKED_CAST")
    get() = field2(kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns::class.java, "settingsComputation") as (() -> Any?)?
    set(value) = kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns::class.java.getDeclaredField("settingsComputation")
        .apply { isAccessible = true }.set(this, value)

/** TypeDeserializer's deserialization context (private field c; SwitchLambda kind 17). */
val kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer.a: kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
    get() = field2(kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer::class.java, "c") as kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
