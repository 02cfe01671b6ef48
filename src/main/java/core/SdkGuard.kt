package core

import app.config.ComponentCheck

/** Checks that the push part is up before an in-app message callback does its work. */
object SdkGuard {
    @JvmStatic
    fun check() = ComponentCheck.ensureReady()
}
