package app.coroutines

import app.lambda2.LambdaTypeN
import coroutines.Continuation2
import coroutines.ElementContext
import coroutines.base.ContextContinuation
import results.throwOnFailure

/**
 * Runs [block] once with [receiver] in the given context; a second resume
 * hands back its result, any further resume fails.
 */
class SuspendBlock(
    completion: Continuation2,
    context: ElementContext,
    val block: LambdaTypeN,
    val receiver: Any?,
) : ContextContinuation(completion, context) {
    /**
     * 0 means not started, 1 means the block was called, and 2 means its result was returned.
     */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failure passed to the first resume is rethrown, and the block never runs.
                throwOnFailure(result)
                // The block receives this continuation with the given context, and its resume
                // lands in label 1.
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
