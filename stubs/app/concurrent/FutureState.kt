// Stand-in: a Guava future internal that the app's AppUtils only names in abstract members.
package app.concurrent

/** The state of a future (AppUtils names it in its abstract members only). */
class FutureState
