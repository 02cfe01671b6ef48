package app.referrer

/**
 * Told by InstallReferrerClient2 when its wait for the install referrer ends with no referrer
 * bundle (MultiTaskLambda kind 15, the timeout).
 */
fun interface ReferrerListener {
    operator fun invoke()
}
