package app.concurrent

/** The state of a future (AppUtils names it in its abstract members only). */
class FutureState
