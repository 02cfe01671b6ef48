package app.concurrent

/** A handle on a future (AppUtils names it in its abstract members only). */
class FutureHandle
