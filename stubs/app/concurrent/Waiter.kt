// Stand-in: Guava's AbstractFuture.Waiter, which the app's AppUtils only names in abstract members.
package app.concurrent

/** A thread waiting on a future (AppUtils names it in its abstract members only). */
class Waiter
