/*
 * Hands each received broadcast's intent to a ScheduledNotificationJob and runs that job on
 * CpuExecutor instead of inside onReceive.
 */
package ir.dorravo.notification.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import executor.CpuExecutor
import app.install.ScheduledNotificationJob

class ScheduledNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CpuExecutor.execute(ScheduledNotificationJob(intent))
    }
}
