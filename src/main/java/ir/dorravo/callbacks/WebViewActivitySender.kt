package ir.dorravo.callbacks

import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.notification.ui.WebViewActivity
import messaging.SecondProviderHolder

/** The push message sender that the web view's form data goes out through (ActionRunner case 2). */
val WebViewActivity.messageSender: SecondProviderHolder
    get() = MessageSender_Provider.get()
