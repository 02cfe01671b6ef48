/*
 * Holds native ad options, whose only setting, autoPlay, defaults to false when not given.
 */
package ir.tapsell.mediation.adnetwork

import app.strategy.AdOptions
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `AdOptions$Native`(val autoPlay: Boolean = false) : AdOptions {
    override fun toString(): String = "Native(autoPlay=$autoPlay)"
}
