package callbacks

import app.metrix.logging.Logger

/**
 * Small callbacks under one class, picked by kind (the callers' numbers). Kind 18, the only one the
 * tree builds (BillboardUtils.observe, with an empty array of log levels): the error handler of a
 * stream subscription, which logs the subscriber's failure.
 */
class CallbackLambda(private val captured: Any?, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.shared.warn("Utils", "A subscriber failed handling a value", error)
    }
}
