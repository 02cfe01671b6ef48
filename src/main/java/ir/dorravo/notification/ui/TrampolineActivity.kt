/*
 * Copies the extras that started this activity onto an intent for NotificationActionService,
 * starts that service, and finishes at once without setting any content.
 */
package ir.dorravo.notification.ui

import android.content.Intent
import android.os.Bundle

import base.BaseActivity

import ir.dorravo.notification.push.NotificationActionService

class TrampolineActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val notificationActionIntent = Intent(
            this,
            NotificationActionService::class.java
        ).apply {
            // If the launching intent has no extras, the service intent is started with no extras.
            replaceExtras(intent.extras)
        }
        startService(notificationActionIntent)
        finish()
        super.onCreate(savedInstanceState)
    }
}
