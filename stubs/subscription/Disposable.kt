// Stand-in: RxJava's Disposable (the stand-in disposables.Disposable) under the name the subscription callbacks use.
package subscription

/** The subscription callbacks take the reactive helpers' Disposable. */
typealias Disposable = disposables.Disposable
