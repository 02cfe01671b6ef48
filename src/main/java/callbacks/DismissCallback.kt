package callbacks

/** Called once an in-app message finished dismissing (as an inapp.DismissListener too). */
fun interface DismissCallback : inapp.DismissListener {
    fun onComplete()

    override fun onDismissed() = onComplete()
}
