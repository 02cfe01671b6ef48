/* Stand-in: the kotlin standard library's throwOnFailure (internal there) under the name the coroutine copies import; hands on to it through ResultFailures. */
package results

/** Throws the exception of a failed result value, and does nothing for any other value. */
fun throwOnFailure(value: Any?) {
    ResultFailures.rethrow(value)
}
