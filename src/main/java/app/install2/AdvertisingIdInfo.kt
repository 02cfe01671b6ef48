package app.install2

/** The advertising id read from the identifier service, with its limit-ad-tracking flag. */
data class AdvertisingIdInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean)
