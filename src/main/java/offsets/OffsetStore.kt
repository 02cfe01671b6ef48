package offsets

import app.mediation.SettingsStore
import ir.tapsell.mediation.clock.internal.ntp.NtpClient
import tickers.TickerSource

/**
 * The trusted time's offset from the device clock, from the last successful synchronization; kept
 * in the settings store so it outlives the process.
 */
class OffsetStore(private val storage: SettingsStore, private val ticker: TickerSource) {

    /** Milliseconds to add to the device clock; 0 before any synchronization. */
    @Volatile var offset: Long = storage.getLong(KEY_OFFSET)
        private set

    @Volatile var synchronized: Boolean = storage.getLong(KEY_SYNCED_AT) != 0L
        private set

    fun update(result: NtpClient.Result) {
        val trustedNow = result.ntpTime + result.correction + (ticker.elapsed() - result.responseElapsedRealtime)
        offset = trustedNow - System.currentTimeMillis()
        synchronized = true
        storage.putValue(offset, KEY_OFFSET)
        storage.putValue(System.currentTimeMillis(), KEY_SYNCED_AT)
    }

    fun now(): Long = System.currentTimeMillis() + offset

    private companion object {
        const val KEY_OFFSET = "tapsell_clock_offset"
        const val KEY_SYNCED_AT = "tapsell_clock_synced_at"
    }
}
