// Stand-in for Google Play services' trusted-time API (com.google.android.gms.time), which no
// registry here serves: Play services are not rebuilt. Creating a client fails, as on a device
// without those services; the clock then relies on its own NTP synchronization.
package trustedtime

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object TrustedTimeClientFactory {
    fun create(context: Context): Task<Any?> =
        Tasks.forException(UnsupportedOperationException("Play services trusted time is not available"))
}

/** The trusted-time client that a created task yields: the trusted time now, or null when it has none. */
interface TrustedTimeClient {
    fun computeCurrentUnixEpochMillis(): Long?
}
