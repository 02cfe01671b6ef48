/*
 * No-argument callback that logs a webview event and forwards it to JsBridge2. Kind 0 reports the
 * webview as closed and calls controller, and any other kind reports the playable as ready and
 * calls navigator.
 */
package billboard

import kotlin.jvm.internal.Lambda
import app.logging.AppLogger

internal class WebviewCallback(val callbacks: JsBridge2, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                AppLogger.log("Billboard", "Javascript", "Webview was closed successfully.")
                callbacks.controller()
            }
            else -> {
                AppLogger.log("Billboard", "Javascript", "Webview playable is ready.")
                callbacks.navigator()
            }
        }
    }
}
