/* Stand-in: Moshi's type resolution (com.squareup.moshi.internal.Util) under the names the app's copy uses. */
package typeutil

import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

object TypeResolver {
    @JvmStatic
    fun resolve(context: Type, contextRawType: Class<*>, toResolve: Type, visited: MutableCollection<TypeVariable<*>>): Type =
        Util.resolve(context, contextRawType, toResolve)

    @JvmStatic
    fun genericSupertype(context: Type, rawType: Class<*>, supertype: Class<*>): Type =
        Util.getGenericSupertype(context, rawType, supertype)
}
