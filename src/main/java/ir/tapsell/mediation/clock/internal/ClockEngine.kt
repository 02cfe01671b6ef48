package ir.tapsell.mediation.clock.internal

import app.device.Duration
import ir.tapsell.mediation.clock.internal.ntp.NtpClient
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import offsets.OffsetStore
import tickers.TickerSource

enum class SyncState { IDLE, SYNCING, STOPPED }

/**
 * The clock's synchronization state: the servers tried in order, the NTP client, the offset it
 * keeps, whether a synchronization runs (state) and when the last one ended (ticker time). The
 * timeout, sync interval and retry delay it is built with are not kept: the NTP client has its own
 * timeout, and InitializationTask kind 0 schedules the hourly sync.
 */
class ClockEngine(
    val ntpClient: NtpClient,
    val ticker: TickerSource,
    val offsetStore: OffsetStore,
    val servers: List<String>,
    timeout: Duration,
    maxResponseTime: Duration,
    syncInterval: Duration,
    retryDelay: Duration,
) {
    /** A response that took longer than this (milliseconds) is ignored. */
    val maxResponseTime: Long = maxResponseTime.toMillis()

    val state = AtomicReference(SyncState.IDLE)

    val lastSyncTime = AtomicLong(0L)
}

/** The built clock: its engine and ticker. */
class ClockComponent(val engine: ClockEngine, val ticker: TickerSource)
