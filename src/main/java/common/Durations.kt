package common

import app.device.Duration
import java.util.concurrent.TimeUnit

/** A duration of whole days, for how long stored build errors are kept. */
fun durationOf(days: Long): Duration = Duration(days, TimeUnit.DAYS)
