/*
 * Holds a single action that takes a Disposable, with no other behavior.
 */
package subscription

internal class Callback2(val action: (Disposable) -> Unit)
