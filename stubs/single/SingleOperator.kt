// Stand-in: RxJava's Single map and onErrorReturn, under the name the notification build pipeline uses.
package single

import functions.StepFunction
import reactive.SingleResult

/**
 * One operator on a single source, picked by kind: 0, 1 and 3 map the value with the function
 * (a thrown failure fails the result); 2 turns a failure into a value with the function.
 */
class SingleOperator(
    private val source: SingleResult<*>,
    private val function: StepFunction<*, *>,
    private val kind: Int,
) : SingleResult<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) {
        val fn = function as StepFunction<Any?, Any?>
        (source as SingleResult<Any?>).subscribe(
            { value ->
                if (kind == 2) {
                    onSuccess(value)
                } else {
                    val mapped = try {
                        fn.apply(value)
                    } catch (error: Throwable) {
                        onError(error)
                        return@subscribe
                    }
                    onSuccess(mapped)
                }
            },
            { error ->
                if (kind == 2) {
                    val recovered = try {
                        fn.apply(error)
                    } catch (failure: Throwable) {
                        onError(failure)
                        return@subscribe
                    }
                    onSuccess(recovered)
                } else {
                    onError(error)
                }
            },
        )
    }
}
