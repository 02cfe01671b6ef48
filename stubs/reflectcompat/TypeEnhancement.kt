// Stand-in: kotlin-reflect's predefined type-enhancement builder under the names the app imports.
// The shipped jar keeps SignatureEnhancementBuilder package-private and the qualifier constants
// private, so Kotlin code outside that package reaches them here: the builder is the real object
// (typed Any) and each call hands on to its own method reflectively.
package reflectcompat

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/** kotlin-reflect's SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder. */
typealias FunctionEnhancementBuilder = Any

private fun qualifier(name: String): JavaTypeQualifiers =
    Class.forName("kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt")
        .getDeclaredField(name).apply { isAccessible = true }.get(null) as JavaTypeQualifiers

/** NULLABLE, NOT_PLATFORM and NOT_NULLABLE of predefinedEnhancementInfo.kt, in that order. */
val a: JavaTypeQualifiers by lazy { qualifier("NULLABLE") }
val b: JavaTypeQualifiers by lazy { qualifier("NOT_PLATFORM") }
val c: JavaTypeQualifiers by lazy { qualifier("NOT_NULLABLE") }

private fun FunctionEnhancementBuilder.call(name: String, type: Class<*>, vararg args: Any?) {
    javaClass.methods.first { it.name == name && it.parameterTypes.last() == type }.invoke(this, *args)
}

fun FunctionEnhancementBuilder.parameter(type: String, vararg qualifiers: JavaTypeQualifiers) =
    call("parameter", Array<JavaTypeQualifiers>::class.java, type, qualifiers)

fun FunctionEnhancementBuilder.returns(type: String, vararg qualifiers: JavaTypeQualifiers) =
    call("returns", Array<JavaTypeQualifiers>::class.java, type, qualifiers)

fun FunctionEnhancementBuilder.returns(type: JvmPrimitiveType) = call("returns", JvmPrimitiveType::class.java, type)
