// Stand-in: Guava's AbstractFuture.Listener, which the app's AppUtils only names in abstract members.
package app.concurrent

/** A completion listener of a future (AppUtils names it in its abstract members only). */
class Listener
