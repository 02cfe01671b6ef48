// Stand-in: library functions under an obfuscated name (Moshi's Types.newParameterizedType, CoroutineContext.plus, Result.getOrThrow), each handed on to the real one.
package app.billboard.support

import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext

/**
 * Library functions that the billboard code calls under obfuscated names; each hands on to the
 * real one: B builds a parameterized type (Moshi's Types), D joins two coroutine contexts, H
 * rethrows a failed Result's exception.
 */
object y_2 {
    @JvmStatic
    fun B(rawType: Type, vararg typeArguments: Type): Type = Types.newParameterizedType(rawType, *typeArguments)

    @JvmStatic
    fun D(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    @JvmStatic
    fun H(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
