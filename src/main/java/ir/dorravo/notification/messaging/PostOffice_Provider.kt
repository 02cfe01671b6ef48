/*
 * Lazily builds one MessagingClient from MetrixMoshi_Provider.get() and returns that cached
 * instance on every get() after the first.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.notification.di.MetrixMoshi_Provider
import messaging.MessagingClient

object PostOffice_Provider {

    private var instance: MessagingClient? = null

    fun get(): MessagingClient {
        if (instance == null) {
            instance = MessagingClient(MetrixMoshi_Provider.get())
        }
        return instance!!
    }
}
