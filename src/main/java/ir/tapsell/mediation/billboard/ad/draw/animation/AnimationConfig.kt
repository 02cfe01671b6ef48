/*
 * Holds the timing settings carried by each animation; any field left out falls back to 1000 ms,
 * zero repeats, RESTART mode or LINEAR easing.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import billboard.EasingType
import billboard.RepeatMode
import com.squareup.moshi.JsonClass
import app.time.DurationFormatter
import app.device.Duration

@JsonClass(generateAdapter = true)
data class AnimationConfig(
    val duration: Duration = DurationFormatter.ofMillis(1000L),
    val repeatCount: Int = 0,
    val repeatMode: RepeatMode = RepeatMode.RESTART,
    val interpolator: EasingType = EasingType.LINEAR
)
