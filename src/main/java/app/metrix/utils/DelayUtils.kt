package app.metrix.utils

import app.device.Duration
import config.PersistentStoreFactory
import java.util.concurrent.TimeUnit

/** Delays of the SDK's background tasks, as the server's settings set them. */
object DelayUtils {
    private const val KEY_REGISTRATION_DELAY = "registration_backoff_delay"

    /** The delay before the push token registration runs: the stored one, or none. */
    @JvmStatic
    fun backoffDelay(storage: PersistentStoreFactory): Duration? =
        storage.getLong(KEY_REGISTRATION_DELAY).takeIf { it >= 0 }?.let { Duration(it, TimeUnit.MILLISECONDS) }
}
