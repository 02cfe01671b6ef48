/*
 * Immutable zone id and ad id pair with value-based equality.
 */
package app.ads

data class NativeAdInfo(val zoneId: String, val adId: String)
