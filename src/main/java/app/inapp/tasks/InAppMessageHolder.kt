package app.inapp.tasks

/**
 * The in-app message view a swipe or an animation acts on: [listenerHolder] yields the view,
 * and a swipe past the show threshold sets [thresholdReached].
 */
class InAppMessageHolder(@JvmField val listenerHolder: Lazy<Any>?) {
    @JvmField
    var thresholdReached: Boolean = false

    /** Called when a swipe dismisses the held message; the holder has nothing more to do, and the argument is unused. */
    fun dismiss(unused: Any?) {
    }
}
