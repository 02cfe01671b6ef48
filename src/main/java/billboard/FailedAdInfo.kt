/*
 * Pairs an ad id with a failure message, and ListenerDispatcher uses adId to pick the listeners.
 */
package billboard

data class FailedAdInfo(
    val adId: String,
    val message: String,
)
