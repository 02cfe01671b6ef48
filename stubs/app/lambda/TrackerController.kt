// Stand-in: WorkManager's constraint controller and tracker internals as SwitchLambda case 0 (the
// controller's close action) sees them: removing the last listener stops tracking.
package app.lambda

interface TrackerListener

abstract class ConstraintTracker {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableSet<TrackerListener> = LinkedHashSet()

    abstract fun stopTracking()
}

class TrackerController(@JvmField val tracker: ConstraintTracker)
