/*
 * Declares the JSON-mapped trigger timings: a fixed delay, a delay after a tagged element appears,
 * disappears or is clicked, and a position in a tagged video. Each delay defaults to a zero
 * Duration, so JSON may leave it out.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.time.DurationFormatter
import app.device.Duration
import timing.Time2
import timing.PlaybackPosition as VideoPosition

object TriggerTime {
    @JsonClass(generateAdapter = true)
    data class Exact(@Json(name = "delay") val delay: Duration = DurationFormatter.durationOf(0L)) : Time2()

    @JsonClass(generateAdapter = true)
    data class ElementRelative(
        @Json(name = "elementTag") val elementTag: String,
        @Json(name = "state") val state: ElementState,
        @Json(name = "delay") val delay: Duration = DurationFormatter.durationOf(0L),
    ) : Time2() {
        enum class ElementState {
            APPEAR, DISAPPEAR, CLICK
        }
    }

    @JsonClass(generateAdapter = true)
    data class VideoRelative(
        @Json(name = "videoTag") val videoTag: String,
        @Json(name = "position") val position: VideoPosition,
    ) : Time2() {
        /**
         * The import alias VideoPosition lets this nested object share the simple name
         * PlaybackPosition with the base class that Start and Complete extend.
         */
        object PlaybackPosition {
            @JsonClass(generateAdapter = true)
            data class Start(@Json(name = "delay") val delay: Duration = DurationFormatter.durationOf(0L)) : VideoPosition()

            @JsonClass(generateAdapter = true)
            data class Complete(@Json(name = "delay") val delay: Duration = DurationFormatter.durationOf(0L)) : VideoPosition()
        }
    }
}
