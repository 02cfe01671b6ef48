package app.calls

import java.lang.reflect.Type

/** Something callable with a fixed list of parameter types. */
interface CallTarget {
    val parameterTypes: List<Type>
}
