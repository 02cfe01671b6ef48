/*
 * Describes one install waiting to run: the message that asked for it, the target package, and
 * optional timing, title and prior-version data.
 */
package app.install

import app.device.Duration

data class PendingInstall(
    @JvmField val messageId: String,
    @JvmField val packageName: String,
    @JvmField val timeToInstall: Duration?,
    @JvmField val notifTitle: String?,
    @JvmField val openImmediate: Boolean,
    @JvmField val existingVersion: String?,
    @JvmField val lastUpdateTime: Long?)
