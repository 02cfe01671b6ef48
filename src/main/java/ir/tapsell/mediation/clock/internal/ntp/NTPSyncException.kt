package ir.tapsell.mediation.clock.internal.ntp

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Exception raised when NTP synchronization fails.
 *
 * @param message
 *      cause of failure.
 */
internal class NTPSyncException(message: String) : TapsellException(message)
