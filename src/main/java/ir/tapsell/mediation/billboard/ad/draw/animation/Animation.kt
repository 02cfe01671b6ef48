/*
 * Defines four animation descriptions (fade, scale, translation and rotation) that implement
 * AnimationModel. Each holds float value lists and an AnimationConfig, and each is marked for
 * generated Moshi adapters such as the fade and rotation adapters below.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import animation.AnimationModel

class Animation {

    @JsonClass(generateAdapter = true)
    data class Fade(
        val values: List<Float>,
        val config: AnimationConfig,
    ): AnimationModel

    /**
     * Scale takes separate value lists for X and Y. Its two pivots default to 0.5f when omitted,
     * as Rotation's do.
     */
    @JsonClass(generateAdapter = true)
    data class Scale(
        @Json(name = "valuesOfX")
        val valuesOfX: List<Float>,
        @Json(name = "valuesOfY")
        val valuesOfY: List<Float>,
        val pivotX: Float = 0.5f,
        val pivotY: Float = 0.5f,
        val config: AnimationConfig,
    ): AnimationModel

    @JsonClass(generateAdapter = true)
    data class Translation(
        @Json(name = "valuesOfX")
        val valuesOfX: List<Float>,
        @Json(name = "valuesOfY")
        val valuesOfY: List<Float>,
        val config: AnimationConfig,
    ): AnimationModel

    @JsonClass(generateAdapter = true)
    data class Rotation(
        val values: List<Float>,
        val pivotX: Float = 0.5f,
        val pivotY: Float = 0.5f,
        val config: AnimationConfig,
    ): AnimationModel
}
