/*
 * Maps WorkManager's BackoffPolicy to and from lowercase strings for Moshi through its @FromJson
 * and @ToJson methods.
 */
package ir.dorravo.notification

import androidx.work.BackoffPolicy
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BackoffPolicyAdapter {
    @FromJson
    fun fromJson(json: String): BackoffPolicy? {
        var to: BackoffPolicy?
        when (json) {
            "exponential" -> {
                to = BackoffPolicy.EXPONENTIAL
            }
            "linear" -> {
                to = BackoffPolicy.LINEAR
            }
            else -> {
                // Any other string, including different casing such as "Linear", yields null
                // rather than throwing.
                to = null
            }
        }
        return to
    }

    @ToJson
    fun toJson(backoffPolicy: BackoffPolicy): String? {
        var from: String?
        when (backoffPolicy) {
            BackoffPolicy.LINEAR -> {
                from = "linear"
            }
            BackoffPolicy.EXPONENTIAL -> {
                from = "exponential"
            }
            else -> {
                // An empty string here would be read back by fromJson as null.
                from = ""
            }
        }
        return from
    }
}
