/*
 * Runtime-retained Moshi JSON qualifier that selects adapters registered for Days-tagged values.
 */
package ir.tapsell.mediation.core.utils.common

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Days
