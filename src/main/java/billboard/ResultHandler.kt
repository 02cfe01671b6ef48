/*
 * Settles a WebBridge load, but only while its state is still IDLE; later results are ignored.
 * Mode 0 takes a Throwable and marks the load FAILED. Any other mode stores a LoadResult, marks it
 * LOADED and posts UI work when a container view exists. Each mode then calls its callback.
 */
package billboard

import app.lambda.SwitchLambda
import app.mediation.ExecutorHelpers
import app.webad.LazyInvoker

class ResultHandler(loader: WebBridge, mode: Int) :
    (Any?) -> Unit {

    private val loader: WebBridge
    private val mode: Int

    override fun invoke(t: Any?) {
        when (mode) {
            0 -> {
                val exception = t as Throwable
                // The state changes before any callback runs, so a result arriving from inside a
                // callback no longer sees IDLE.
                if (loader.state == LoadState.IDLE) {
                    loader.state = LoadState.FAILED
                    ExecutorHelpers.executeUi(LazyInvoker(loader, 23))
                    loader.errorCallback?.invoke(exception)
                }
            }
            else -> {
                val result = t as LoadResult
                if (loader.state == LoadState.IDLE) {
                    loader.state = LoadState.LOADED
                    loader.result = result
                    val containerView = loader.containerView
                    if (containerView != null) {
                        ExecutorHelpers.executeUi(SwitchLambda(loader, 15, containerView))
                    }
                    loader.successCallback?.invoke(result)
                }
            }
        }
    }

    init {
        this.loader = loader
        this.mode = mode
    }
}
