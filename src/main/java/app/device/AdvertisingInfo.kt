/*
 * Pairs an advertising identifier with its limit-tracking flag; both may be null.
 */
package app.device

data class AdvertisingInfo(val advertisingId: String?, val isLimitAdTrackingEnabled: Boolean?)
