// Stand-in: kotlin-reflect's Caller (its parameter types), under the name the argument-count check of the app's copy takes.
package app.calls

import java.lang.reflect.Type

/** Something callable with a fixed list of parameter types. */
interface CallTarget {
    val parameterTypes: List<Type>
}
