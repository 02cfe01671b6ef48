package app.tasks

/** A task slot; MultiTaskLambda's last case clears its pending work once it ran. */
class TaskHandle {
    @JvmField
    var pending: Any? = null
}
