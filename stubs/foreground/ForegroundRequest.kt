// Stand-in: WorkManager's ForegroundInfo (the served class) under the name the app's workers use.
package foreground

/** What a worker asks to run in the foreground with: its notification and id (WorkManager's ForegroundInfo). */
typealias ForegroundRequest = androidx.work.ForegroundInfo
