package ir.tapsell.mediation.clock.internal

import app.device.Duration
import app.mediation.PersistentMap
import app.time.DurationFormatter
import ir.tapsell.mediation.core.moshi.MoshiHolder

/**
 * What the clock is built from: the Moshi holder and the stored SDK config, whose "clock" entry
 * names the NTP hosts; and the synchronization's fixed limits.
 */
class ClockSettings(val config: Pair<MoshiHolder, PersistentMap>) {

    companion object {
        @JvmField val DEFAULT_TIMEOUT: Duration = DurationFormatter.seconds(5L)
        @JvmField val DEFAULT_MAX_RESPONSE_TIME: Duration = DurationFormatter.seconds(5L)
        @JvmField val DEFAULT_SYNC_INTERVAL: Duration = DurationFormatter.hours(1L)
        @JvmField val DEFAULT_RETRY_DELAY: Duration = DurationFormatter.seconds(30L)
    }
}
