/*
 * Callbacks that mark the session tracker active or inactive; the received string is ignored.
 */
package app.session

class FlagSetter(private val state: SessionTracker) : (String) -> Unit {

    override fun invoke(it: String) {
        state.active = true
    }
}

class FlagSetterForPause(private val state: SessionTracker) : (String) -> Unit {

    override fun invoke(it: String) {
        state.active = false
    }


}
