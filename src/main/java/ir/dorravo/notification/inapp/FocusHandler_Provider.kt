/*
 * Creates one FocusHandler on the first get call and returns that same instance afterwards.
 */
package ir.dorravo.notification.inapp

import focus.FocusHandler

object FocusHandler_Provider {

    private var instance: FocusHandler? = null

    fun get(): FocusHandler {
        if (instance == null) {
            instance = FocusHandler()
        }
        return instance!!
    }
}
