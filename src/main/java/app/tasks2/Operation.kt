package app.tasks2

/** An operation handed to an executor; AppUtils.runOnExecutor returns a fresh one. */
class Operation
