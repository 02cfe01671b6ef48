package billboard

import app.logging.AppLogger

/**
 * Logs a click that a web page reported through its JavaScript interface. Kind 0: the page's
 * click (BillboardJsInterface.click through MultiCaseLambda kind 1), with the click's handler
 * name and the click info as the page sent it.
 */
class ClickEventLambda(
    private val handler: String?,
    private val clickInfo: String?,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        AppLogger.DebugLogger.debug("Billboard", "Webview ad was clicked.", "Handler" to handler, "Info" to clickInfo)
    }
}
