// Stand-in: WorkManager's Operation as launchOperation returns it, under the name the app's copy (AppUtils.runOnExecutor) uses.
package app.tasks2

/** An operation handed to an executor: its state as it runs and the future of its result. */
class Operation(@JvmField val state: Any?, @JvmField val result: Any?)
