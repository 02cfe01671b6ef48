package ir.dorravo.analytics.messaging

import app.analytics.EventReporter
import ir.dorravo.analytics.UserAttributesHolder_Provider

/** The analytics sender (the core's messenger and settings) of the registered analytics component, if any. */
object MessageSender_Provider {
    @JvmStatic
    fun get(): EventReporter? = UserAttributesHolder_Provider.get()?.reporter
}
