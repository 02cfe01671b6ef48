package app.install

import app.device.Duration

/**
 * One download awaiting installation. NotificationJob finds it by download id.
 */
data class PendingInstall(
    val messageId: String,
    val packageName: String,
    val timeToInstall: Duration?,
    val notifTitle: String?,
    val openImmediate: Boolean,
    val existingVersion: String?,
    val lastUpdateTime: Long?)
