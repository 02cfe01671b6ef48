// Stand-in: WorkManager's NetworkType (the served class) under the name the app's task specs use.
package app.tasks2

/** The network condition a scheduled task asks for: WorkManager's own type. */
typealias NetworkType = androidx.work.NetworkType
