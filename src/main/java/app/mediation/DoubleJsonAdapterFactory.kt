/*
 * Moshi adapter factory that handles only a type matching x_2.a.b of java.lang.Double.TYPE or the
 * boxed Double class. It wraps the adapter Moshi would pick next in p_2, passing 2 when kind is 0
 * and 3 otherwise. For every other type it returns null, so Moshi keeps searching.
 */
package app.mediation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.p_2
import java.lang.reflect.Type
import kotlin.jvm.internal.x_2

class DoubleJsonAdapterFactory(@JvmField val kind: Int) : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        return when (kind) {
            0 -> {
                return if (type == x_2.a.b(java.lang.Double.TYPE) || type == java.lang.Double::class.java) {
                    p_2(moshi.nextAdapter<Any>(this, type, annotations), 2)
                } else null
            }

            else -> {
                return if (type == x_2.a.b(java.lang.Double.TYPE) || type == java.lang.Double::class.java) {
                    p_2(moshi.nextAdapter<Any>(this, type, annotations), 3)
                } else null
            }
        }
    }
}
