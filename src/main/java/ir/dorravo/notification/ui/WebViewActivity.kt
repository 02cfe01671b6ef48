package ir.dorravo.notification.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseActivity
import config.MoshiHolder
import ir.dorravo.notification.di.MetrixMoshi_Provider

/** Shows the page that a notification's web view action names ("webview_url"). */
class WebViewActivity : BaseActivity() {
    /** The push Moshi and the notification's message id, for the page's form data (ActionRunner case 2). */
    val moshi: MoshiHolder by lazy { MetrixMoshi_Provider.get() }
    @JvmField var c: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        c = intent.getStringExtra("original_msg_id")
        val url = intent.getStringExtra("webview_url")
        if (url == null) {
            finish()
            return
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(url)
    }
}
