// Stand-in: WorkManager's Operation as launchOperation returns it, under the name the app's copy (AppUtils.runOnExecutor) uses.
package app.tasks2

/** An operation handed to an executor; AppUtils.runOnExecutor returns a fresh one. */
class Operation
