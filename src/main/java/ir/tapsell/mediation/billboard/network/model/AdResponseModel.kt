/*
 * JSON response models for an ad: the id comes from the key suggestionId, and callbacks defaults
 * to null when absent.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import element.Element

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

import color.Color

import timing.Time

@JsonClass(generateAdapter = true)
internal data class AdResponseModel(
    @Json(name = "suggestionId")
    val id: String,
    val pages: List<PageModel>,
    val rewardPages: List<String>,
    val callbacks: List<Callback>? = null
){
    /**
     * One page of the ad; completeTime defaults to TriggerTime.Exact() and pauseLayout to null
     * when their keys are missing.
     */
    @JsonClass(generateAdapter = true)
    data class PageModel(
        val tag: String,
        val elements: List<Element>,
        val backgroundColor: Color,
        val dismissTime: Time?,
        val completeTime: Time = TriggerTime.Exact(),
        val pauseLayout: PauseLayout? = null
    ) {
        /**
         * Optional overlay for a page, with lists of appear and dismiss times, a dim level and its
         * own elements.
         */
        @JsonClass(generateAdapter = true)
        data class PauseLayout(
            val appearTime: List<Time>,
            val dismissTime: List<Time>,
            val windowDimLevel: Float,
            val elements: List<Element>
        )
    }
}
