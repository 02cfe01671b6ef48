package sdkcore

import app.device.Duration
import app.mediation.ThreadPools
import java.util.concurrent.TimeUnit

/**
 * The shared pools by role: cpu is the computation pool.
 */
object ExecutorPool {

    @JvmField val cpu = Pool()

    class Pool {
        /** Runs task now and then every interval, on the computation pool. */
        fun runEvery(interval: Duration, task: () -> Any?) {
            ThreadPools.computationPool.scheduleAtFixedRate({ task() }, 0L, interval.toMillis(), TimeUnit.MILLISECONDS)
        }
    }
}
