package billboard

import app.futures.FutureCompleter
import app.lambda2.LambdaTypeN
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The coroutine that a future-backed launch runs: it runs the suspend block in the scope and settles
 * the completer's future with the block's result, its failure, or a cancellation.
 */
class ProcessingCoroutine(
    private val block: LambdaTypeN,
    private val completer: FutureCompleter,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {

    private val body: suspend CoroutineScope.() -> Unit = {
        try {
            val result = suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(this, cont) }
            completer.future?.complete(result)
        } catch (e: CancellationException) {
            completer.future?.cancel(false)
        } catch (t: Throwable) {
            completer.future?.completeExceptionally(t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, cont: Any?): Any? = (body as Function2<Any?, Any?, Any?>).invoke(scope, cont)
}
