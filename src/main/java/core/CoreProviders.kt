package core

import app.device.Duration
import app.time.DurationFormatter
import billboard.AdEventDispatcher

/**
 * What the billboard's elements and worker specs take from the core under this name: durations in
 * seconds, and the elements' shared event dispatcher, built once by the first element that needs
 * it.
 */
object CoreProviders {
    @JvmField
    var adEventDispatcher: AdEventDispatcher? = null

    @JvmStatic
    fun seconds(seconds: Long): Duration = DurationFormatter.seconds(seconds)
}
