package work

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Run when the future of queued work settles first (it was cancelled): sets [flag], which the
 * queued task reads so that it no longer starts. [kind] names the work (0 a foreground request, 1 a function).
 */
class FlagRunnable(private val flag: AtomicBoolean, @JvmField val kind: Int) : Runnable {
    override fun run() {
        flag.set(true)
    }
}
