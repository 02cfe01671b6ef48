package util

import app.rx2.BaseSubject
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Helpers under the names the deferred actions call: Moshi's parameterized types, and a
 * subscription to a subject.
 */
object Extensions {
    @JvmStatic
    fun parameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)

    /** Subscribes onNext to the subject; an error thrown while delivering is rethrown. */
    @JvmStatic
    fun subscribe(subject: BaseSubject<*>, onNext: (Any?) -> Any?) {
        BaseSubject.create(subject, onNext, { error: Throwable -> throw error })
    }
}
