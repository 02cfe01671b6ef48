/*
 * Pairs an ad id with an element tag as a value-compared data class.
 */
package billboard

data class ClickedAdInfo(
    val adId: String,
    val elementTag: String,
)
