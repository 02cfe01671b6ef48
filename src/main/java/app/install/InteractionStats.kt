/*
 * Holds one message's optional publish, click and APK download times, keyed by message id.
 */
package app.install

import app.device.Duration

data class InteractionStats(
    val messageId: String,
    val publishTime: Duration? = null,
    val clickTime: Duration? = null,
    val apkDownloadTime: Duration? = null
)
