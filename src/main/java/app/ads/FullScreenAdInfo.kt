/*
 * Immutable zone id and ad id pair with value-based equality.
 */
package app.ads

data class FullScreenAdInfo(val zoneId: String, val adId: String)
