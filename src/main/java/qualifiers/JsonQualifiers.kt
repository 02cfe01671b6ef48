package qualifiers

import com.squareup.moshi.Types

/** The JSON qualifier annotations on a generated adapter's time adapter field (such as Millis). */
object JsonQualifiers {
    @JvmStatic
    fun getTimeAdapterAnnotations(adapterClass: Class<*>): Set<Annotation> =
        Types.getFieldJsonQualifierAnnotations(adapterClass, TIME_ADAPTER_FIELD)

    const val TIME_ADAPTER_FIELD = "nullableTimeAtMillisAdapter"
}
