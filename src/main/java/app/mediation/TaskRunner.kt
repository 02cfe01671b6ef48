package app.mediation

import app.device.Duration
import java.util.concurrent.Executor

/**
 * Runs work on the shared pools: post on the UI thread, execute on the computation pool, postDelayed
 * on the computation pool after a delay, runOn on a given executor.
 */
object TaskRunner {

    @JvmStatic
    fun post(action: () -> Any?) = ExecutorHelpers.uiHandler { action() }

    @JvmStatic
    fun execute(action: () -> Any?) = ExecutorHelpers.executeComputation { action() }

    @JvmStatic
    fun postDelayed(delay: Duration, action: () -> Any?) = ExecutorHelpers.executeComputationFor(delay) { action() }

    @JvmStatic
    fun runOn(executor: Executor, action: () -> Any?) = executor.execute { action() }
}
