/*
 * Chrome client that hands every page console message to a LazyInvoker of kind 22 on the
 * computation executor, then keeps the default console handling.
 */
package billboard;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import app.mediation.ExecutorHelpers;
import app.webad.LazyInvoker;

public final class ConsoleLogChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        ExecutorHelpers.executeComputation(new LazyInvoker(consoleMessage, 22));
        return super.onConsoleMessage(consoleMessage);
    }
}
