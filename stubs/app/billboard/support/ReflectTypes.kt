// Stand-in: the Kotlin standard library's KType-to-Java-type conversion (kotlin.reflect.TypesJVM: its TypeVariableImpl, ParameterizedTypeImpl and WildcardTypeImpl, internal there) and the reflect types under the names BillboardUtils.computeJavaType uses.
package app.billboard.support

import java.lang.reflect.GenericArrayType
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.javaType

/* The Kotlin types that BillboardUtils.computeJavaType turns into Java types, under its names. */
typealias ReflectType = KType
typealias TypeClassifier = KClassifier
typealias ClassReference = KClass<*>
typealias TypeArgument = KTypeProjection
typealias VarianceKind = KVariance

/** A Kotlin type parameter seen as a Java type variable (declared nowhere in Java). */
class JavaTypeVariable(private val typeParameter: KTypeParameter) : TypeVariable<GenericDeclaration> {
    override fun getName(): String = typeParameter.name
    override fun getGenericDeclaration(): GenericDeclaration =
        throw UnsupportedOperationException("getGenericDeclaration() is not supported for $typeParameter")
    override fun getBounds(): Array<Type> =
        typeParameter.upperBounds.map { @OptIn(ExperimentalStdlibApi::class) it.javaType }.toTypedArray()
    override fun getAnnotatedBounds(): Array<java.lang.reflect.AnnotatedType> = emptyArray()
    override fun <T : Annotation?> getAnnotation(annotationClass: Class<T>): T? = null
    override fun getAnnotations(): Array<Annotation> = emptyArray()
    override fun getDeclaredAnnotations(): Array<Annotation> = emptyArray()
    override fun equals(other: Any?) = other is TypeVariable<*> && name == other.name && other.genericDeclaration == null
    override fun hashCode() = name.hashCode()
    override fun toString() = name
}

class JavaParameterizedType(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type?>,
) : ParameterizedType {
    private val arguments: Array<Type?> = typeArguments.toTypedArray()
    override fun getRawType(): Type = rawType
    override fun getOwnerType(): Type? = ownerType
    @Suppress("UNCHECKED_CAST")
    override fun getActualTypeArguments(): Array<Type> = arguments as Array<Type>
    override fun equals(other: Any?) = other is ParameterizedType && rawType == other.rawType &&
        ownerType == other.ownerType && actualTypeArguments.contentEquals(other.actualTypeArguments)
    override fun hashCode() = rawType.hashCode() xor (ownerType?.hashCode() ?: 0) xor actualTypeArguments.contentHashCode()
    override fun toString() = buildString {
        if (ownerType != null) append(ownerType.typeName).append('$').append(rawType.simpleName) else append(rawType.name)
        if (arguments.isNotEmpty()) append(arguments.joinToString(", ", "<", ">") { it?.typeName ?: "?" })
    }
}

/** A wildcard with at most one upper and one lower bound; STAR is `?` (bounded by Any). */
class JavaWildcardType(private val upperBound: Type?, private val lowerBound: Type?) : WildcardType {
    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)
    override fun getLowerBounds(): Array<Type> = if (lowerBound == null) emptyArray() else arrayOf(lowerBound)
    override fun equals(other: Any?) = other is WildcardType && upperBounds.contentEquals(other.upperBounds) &&
        lowerBounds.contentEquals(other.lowerBounds)
    override fun hashCode() = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    override fun toString() = when {
        lowerBound != null -> "? super ${lowerBound.typeName}"
        upperBound != null && upperBound != Any::class.java -> "? extends ${upperBound.typeName}"
        else -> "?"
    }

    companion object {
        @JvmField val STAR = JavaWildcardType(null, null)
    }
}

class JavaGenericArrayType(private val elementType: Type?) : GenericArrayType {
    override fun getGenericComponentType(): Type? = elementType
    override fun equals(other: Any?) = other is GenericArrayType && elementType == other.genericComponentType
    override fun hashCode() = elementType.hashCode()
    override fun toString() = "${elementType?.typeName}[]"
}
