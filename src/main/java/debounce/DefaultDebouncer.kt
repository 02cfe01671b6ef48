package debounce

import app.device.Duration
import app.rx2.PassthroughSubject

/**
 * A signal stream whose next subscriber sees a signal only once signals have stopped coming for
 * the delay (the event and callback-report posters' batching).
 */
class DefaultDebouncer : PassthroughSubject<Any?>() {
    fun setDelay(delay: Duration) = setCallback(delay)
}
