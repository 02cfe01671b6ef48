/*
 * Pairs a playback position with its callback, for registering on a PlayerHolder.
 */
package billboard

import app.device.Duration

internal data class PositionTrigger(@JvmField val position: Duration, @JvmField val callback: () -> Any?)
