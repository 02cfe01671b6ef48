package app.concurrent

/** A thread waiting on a future (AppUtils names it in its abstract members only). */
class Waiter
