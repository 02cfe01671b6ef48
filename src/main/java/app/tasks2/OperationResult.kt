package app.tasks2

/** The outcome type of an Operation; its class tags a pending completer. */
class OperationResult
