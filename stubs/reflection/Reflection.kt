// Stand-in: kotlin-reflect's internal KClass, KFunction, KType, KParameter, KTypeParameter and
// KProperty implementations as the reflection roles of SwitchLambda and LazyInvoker use them, with
// only the members those roles call. They hand on to the public kotlin.reflect API, to the
// library's descriptors and to ReflectUtil; nothing in the app creates them.
package reflection

import java.lang.reflect.Type
import kotlin.reflect.KClassifier
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.Variance

/** A class's reflection data: the class it describes, whose holder keeps the Java class. */
class ReflectClassData(@JvmField val reflectClass: ReflectClass)

class ReflectClass(@JvmField val holder: Holder) {
    class Holder(@JvmField val jClass: Class<*>)

    override fun toString() = "class " + holder.jClass.name
}

/** A function found by name and JVM signature in its container. */
class ReflectFunction(@JvmField val container: Container, @JvmField val signature: String) {
    interface Container {
        fun constructorDescriptors(): Collection<FunctionDescriptor>

        fun functionsNamed(name: Name): Collection<FunctionDescriptor>
    }
}

/** A function's JVM signature, as kotlin-reflect maps it. */
object SignatureMapper {
    class Signature(private val value: String) {
        fun asString() = value
    }

    @JvmStatic
    fun mapSignature(descriptor: FunctionDescriptor) = Signature(ReflectUtil.jvmSignature(descriptor))
}

object Renderers {
    /** One candidate a line in a "not resolved" message: the descriptor and its JVM signature. */
    @JvmField
    val descriptor: (FunctionDescriptor) -> CharSequence = {
        DescriptorRenderer.DEBUG_TEXT.render(it) + " | " + SignatureMapper.mapSignature(it).asString()
    }
}

/** A KType over a descriptor type; computeJavaType gives its Java type when it is known. */
class ReflectType(@JvmField val type: KotlinType, @JvmField val computeJavaType: (() -> Type)?) : KType {
    val kotlinType: KotlinType get() = type
    val javaTypeProvider: (() -> Type)? get() = computeJavaType

    fun classifierFor(type: KotlinType): KClassifier? =
        (type.constructor.declarationDescriptor as? ClassDescriptor)?.let { ReflectUtil.toJavaClass(it)?.kotlin }

    override val classifier: KClassifier? get() = classifierFor(type)

    override val arguments: List<KTypeProjection>
        get() = type.arguments.map {
            if (it.isStarProjection) KTypeProjection.STAR
            else {
                val argument = ReflectType(it.type, null)
                when (it.projectionKind) {
                    Variance.IN_VARIANCE -> KTypeProjection.contravariant(argument)
                    Variance.OUT_VARIANCE -> KTypeProjection.covariant(argument)
                    else -> KTypeProjection.invariant(argument)
                }
            }
        }

    override val isMarkedNullable: Boolean get() = type.isMarkedNullable

    override val annotations: List<Annotation> get() = ReflectUtil.computeAnnotations(type)

    override fun toString() = DescriptorRenderer.FQ_NAMES_IN_TYPES.renderType(type)
}

typealias ReflectedType = ReflectType

class ReflectedTypeParameter(@JvmField val descriptor: TypeParameterDescriptor)

/** A parameter whose descriptor its source yields. */
class ReflectedParameter(@JvmField val source: Source) {
    fun interface Source {
        fun value(): ParameterDescriptor
    }
}

object ReflectionConversions {
    /** The Java annotations of a descriptor. */
    @JvmStatic
    fun convert(descriptor: ParameterDescriptor): List<Annotation> = ReflectUtil.computeAnnotations(descriptor)
}

/** A callable whose descriptor and Java parameter and return types are known. */
class CallableTypeHolder(@JvmField val callable: Callable) {
    class Callable(@JvmField val descriptor: CallableMemberDescriptor, @JvmField val caller: Caller)

    class Caller(@JvmField val parameterTypes: List<Type>, @JvmField val returnType: Type)
}


class PropertyReference(@JvmField val property: KProperty0<*>)

class PropertyReferenceGetter(private val reference: PropertyReference) : () -> Any? {
    override fun invoke(): Any? = reference.property.get()
}

class MemberPropertyReference(@JvmField val property: KProperty1<Any?, *>)

class MemberPropertyGetter(private val reference: MemberPropertyReference) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = reference.property.get(receiver)
}

class ExtensionPropertyReference(@JvmField val property: KProperty2<Any?, Any?, *>)

class ExtensionPropertyGetter(private val reference: ExtensionPropertyReference) : (Any?, Any?) -> Any? {
    override fun invoke(dispatch: Any?, extension: Any?): Any? = reference.property.get(dispatch, extension)
}

class MutablePropertyReference(@JvmField val property: KMutableProperty0<Any?>)

class MutablePropertySetter(private val reference: MutablePropertyReference) : (Any?) -> Unit {
    override fun invoke(value: Any?) = reference.property.set(value)
}

class MutableMemberPropertyReference(@JvmField val property: KMutableProperty1<Any?, Any?>)

class MutableMemberPropertySetter(private val reference: MutableMemberPropertyReference) : (Any?, Any?) -> Unit {
    override fun invoke(receiver: Any?, value: Any?) = reference.property.set(receiver, value)
}
