/*
 * Creates one HttpUtils on the first call and returns that same instance afterwards.
 */
package ir.dorravo.notification.utils

import helpers.HttpUtils

object HttpUtils_Provider {
    private var instance: HttpUtils? = null
    fun get(): HttpUtils {
        if (instance == null)
            instance = HttpUtils()
        return instance!!
    }
}
