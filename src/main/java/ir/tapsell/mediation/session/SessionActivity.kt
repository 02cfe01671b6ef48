/*
 * A named activity's start times and duration, stored as JSON; startTime and duration can change,
 * while name and originalStartTime stay fixed.
 */
package ir.tapsell.mediation.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.device.Duration

@JsonClass(generateAdapter = true)
data class SessionActivity(
    @Json(name = "name") val name: String,
    @Json(name = "startTime") var startTime: Duration,
    @Json(name = "originalStartTime") val originalStartTime: Duration,
    @Json(name = "duration") var duration: Long
) {
    /**
     * startTime is left out of the text form.
     */
    override fun toString(): String =
        "SessionActivity(name='$name', originalStartTime='$originalStartTime', duration=$duration)"
}
