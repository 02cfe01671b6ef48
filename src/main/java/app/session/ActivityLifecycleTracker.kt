package app.session

/** The lifecycle callbacks under the name the activity state actions use. */
typealias ActivityLifecycleTracker = SessionActivityCallbacks
