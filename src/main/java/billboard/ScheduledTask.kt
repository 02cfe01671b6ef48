/*
 * Holds a runnable together with its trigger time and delay, both as Durations.
 */
package billboard

import app.device.Duration

data class ScheduledTask(
    val todo: Runnable,
    val triggerTime: Duration,
    val delay: Duration
)
