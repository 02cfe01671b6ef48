package tickers

import android.os.SystemClock

/**
 * The clock's ticker: time since boot, unaffected by changes of the wall clock. (kind is the
 * factory kind the callers pass.)
 */
class TickerSource(val kind: Int) {

    fun elapsed(): Long = SystemClock.elapsedRealtime()
}
