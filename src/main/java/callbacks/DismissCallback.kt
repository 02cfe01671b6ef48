package callbacks

/** Called once an in-app message finished dismissing. */
fun interface DismissCallback {
    fun onComplete()
}
