/*
 * Exception for a webview loader found in an invalid state. Its message puts the details before
 * the location.
 */
package ir.tapsell.mediation.billboard.utils.webview

import ir.tapsell.mediation.core.internal.TapsellException

internal class IllegalWebviewStateException(location: String, details: String?) :
    TapsellException("Invalid state in webView loader on $details: $location")
