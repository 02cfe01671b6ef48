package util

/** A lazily made value (BannerLoadCallback's show controller), read through value. */
typealias Box = Lazy<*>
