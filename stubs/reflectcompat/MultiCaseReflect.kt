// Stand-in: kotlin-reflect's private members under the names billboard.MultiCaseLambda's kotlin-reflect
// cases use (9: a deserialized property's constant, 18: a Java field's initializer constant). The
// shipped jar keeps them private or protected, so each one here reads the real member reflectively.
package reflectcompat

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer

/** The deserializer's context (MemberDeserializer.c). */
val MemberDeserializer.a: DeserializationContext
    get() = MemberDeserializer::class.java.getDeclaredField("c").apply { isAccessible = true }.get(this) as DeserializationContext

/** The container a member of [descriptor] is loaded from (MemberDeserializer.asProtoContainer). */
fun MemberDeserializer.a(descriptor: DeclarationDescriptor): ProtoContainer? =
    MemberDeserializer::class.java.getDeclaredMethod("asProtoContainer", DeclarationDescriptor::class.java)
        .apply { isAccessible = true }.invoke(this, descriptor) as ProtoContainer?

/** The scope's resolver context (LazyJavaScope.c). */
val LazyJavaScope.a: LazyJavaResolverContext
    get() = LazyJavaScope::class.java.getDeclaredField("c").apply { isAccessible = true }.get(this) as LazyJavaResolverContext
