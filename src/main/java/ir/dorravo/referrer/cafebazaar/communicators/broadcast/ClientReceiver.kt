package ir.dorravo.referrer.cafebazaar.communicators.broadcast

import android.os.Bundle

/**
 * A client waiting for the Cafe Bazaar store's install-referrer answer, which arrives as a
 * broadcast: its bundle is filled in and its listener called.
 */
class ClientReceiver(@JvmField val listener: () -> Unit) {
    @JvmField
    var bundle: Bundle? = null

    companion object {
        /** The clients waiting for an answer. */
        @JvmField
        val clients: MutableList<ClientReceiver> = java.util.concurrent.CopyOnWriteArrayList()

        /** The same clients, under the name app.referrer.ReferrerConnector removes a finished one by. */
        @JvmField
        val a: MutableList<ClientReceiver> = clients
    }
}
