package subscription

/** The subscription callbacks take the reactive helpers' Disposable. */
typealias Disposable = disposables.Disposable
