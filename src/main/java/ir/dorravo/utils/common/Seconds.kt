package ir.dorravo.utils.common

import com.squareup.moshi.JsonQualifier

/** Marks a duration that travels in JSON as a number of seconds. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class Seconds
