package app.inapp.tasks

/**
 * The in-app message view a swipe or an animation acts on: [listenerHolder] yields the view,
 * and a swipe past the show threshold sets [thresholdReached].
 */
class InAppMessageHolder(@JvmField val listenerHolder: Lazy<Any>?) {
    @JvmField
    var thresholdReached: Boolean = false

    private var onDismiss: (() -> Unit)? = null

    fun setOnDismiss(action: () -> Unit) {
        onDismiss = action
    }

    /** Dismisses the held message; the argument is unused. */
    fun dismiss(unused: Any?) {
        onDismiss?.invoke()
    }
}
