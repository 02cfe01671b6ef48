package callbacks

/** Told the outcome of a token request: the token, or the failure. */
interface ResultCallback {
    fun onResult(result: Any?)

    fun onError(error: Throwable)
}
