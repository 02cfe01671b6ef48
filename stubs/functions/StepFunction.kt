// Stand-in: RxJava's Function, Predicate and Consumer with type parameters, under the names the notification build pipeline uses.
package functions

/** Maps one value of the notification build pipeline to the next. */
interface StepFunction<T, R> {
    fun apply(t: T): R
}

/** Decides whether a failure of the notification build pipeline passes. */
interface StepPredicate<T> {
    fun test(t: T): Boolean
}

/** Receives the outcome of the notification build pipeline. */
interface StepConsumer<T> {
    fun accept(t: T)
}
