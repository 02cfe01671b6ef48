package billboard

import json.poly.Duration

/**
 * The callback runs when playback reaches position.
 */
internal data class PositionTrigger(val position: Duration, val callback: () -> Unit)
