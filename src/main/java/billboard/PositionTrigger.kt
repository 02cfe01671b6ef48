package billboard

import app.device.Duration

/**
 * The callback runs when playback reaches position.
 */
internal data class PositionTrigger(val position: Duration, val callback: () -> Unit)
