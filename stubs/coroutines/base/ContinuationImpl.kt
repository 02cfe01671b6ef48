/*
 * Stand-in: the kotlin standard library's ContinuationImpl (internal there, and its invokeSuspend
 * takes a Result that code outside the library cannot override with Any?) under the name the
 * app's Kotlin continuations extend. It runs the same resume loop: each step's outcome goes on
 * to its completion, a failure as a failed result.
 */
package coroutines.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import results.ResultFailures

abstract class ContinuationImpl(
    val completion: Continuation<Any?>?,
    private val givenContext: CoroutineContext?,
) : Continuation<Any?> {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /** The next step of the state machine, with the value (or the failure) it resumes with. */
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = givenContext!!

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var outcome = result
        while (true) {
            val param = outcome.exceptionOrNull()?.let { ResultFailures.failure(it) } ?: outcome.getOrNull()
            val next = current.completion
            outcome = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (next is ContinuationImpl) {
                current = next
            } else {
                next!!.resumeWith(outcome)
                return
            }
        }
    }
}

/** A ContinuationImpl with a given context. */
abstract class ContextContinuation(
    completion: Continuation<Any?>?,
    context: CoroutineContext?,
) : ContinuationImpl(completion, context)
