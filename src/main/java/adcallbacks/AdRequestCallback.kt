package adcallbacks

/** Told when an ad request fails (LazyInvoker tag 11). */
fun interface AdRequestCallback {
    fun fail(message: String)
}
