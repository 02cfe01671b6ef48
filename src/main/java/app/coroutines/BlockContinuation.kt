package app.coroutines

import app.lambda2.LambdaTypeN
import coroutines.Continuation2
import coroutines.base.ContinuationImpl
import results.throwOnFailure

/**
 * Runs [block] once with [receiver]; a second resume hands back its result,
 * any further resume fails.
 */
class BlockContinuation(
    val block: LambdaTypeN,
    val receiver: Any?,
    completion: Continuation2,
) : ContinuationImpl(completion) {
    /**
     * 0 means the block hasn't run, 1 means it has run, and 2 means it has finished.
     */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failed result is rethrown before the block runs.
                throwOnFailure(result)
                // The block receives this continuation, so its later resume arrives with label 1.
                block(receiver, this)
            }
            1 -> {
                label = 2
                throwOnFailure(result)
                result
            }
            else -> error("This coroutine had already completed")
        }
    }
}
