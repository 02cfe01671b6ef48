package app.inapp.tasks

import android.content.Context
import android.webkit.WebView

/** The web view an in-app message's page is drawn in. */
class InAppWebView(context: Context) : WebView(context)
