package adcallbacks

/** Told when showing an ad fails (LazyInvoker tag 17). */
fun interface AdDisplayCallback {
    fun fail(message: String)
}
