/*
 * Builds a ScreenWaker from the shared Context_Provider context on the first call and caches it,
 * so later calls return the same object.
 */
package ir.dorravo.notification.utils

import helpers.ScreenWaker

import ir.dorravo.notification.di.Context_Provider

object ScreenWaker_Provider {
    private var instance: ScreenWaker? = null
    fun get(): ScreenWaker {
        if (instance == null)
            instance = ScreenWaker(Context_Provider.get())
        return instance!!
    }
}
