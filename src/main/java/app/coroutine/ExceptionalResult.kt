package app.coroutine

/** A job's result when it failed; handled tells whether the failure was already handled. */
class ExceptionalResult(@JvmField val handled: Boolean, @JvmField val exception: Throwable)
