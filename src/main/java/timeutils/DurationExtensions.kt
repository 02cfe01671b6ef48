package timeutils

import app.device.Duration
import app.time.DurationFormatter

/** This many seconds as the app's Duration (AdNetworkConfig's default timeout). */
val Long.seconds: Duration
    get() = DurationFormatter.seconds(this)
