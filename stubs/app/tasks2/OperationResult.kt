// Stand-in: WorkManager's Operation.State, whose class tags the pending completer of the app's launchOperation copy.
package app.tasks2

/** The outcome type of an Operation; its class tags a pending completer. */
class OperationResult
