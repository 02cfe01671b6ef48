@file:JvmName("UrlUtils")

package utils

/** Extension form of [validation.isValidUrl], as TaskRunner calls it. */
fun String?.isValidUrl(): Boolean = validation.isValidUrl(this)
