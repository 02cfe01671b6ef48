/*
 * For any broadcast it receives, submits ComponentLookup.BOOT_COMPLETED to CpuExecutor without
 * reading the context or intent, so both may be null.
 */
package ir.dorravo.notification.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import executor.CpuExecutor
import notification.ComponentLookup

class BootCompletedIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CpuExecutor.execute(ComponentLookup.BOOT_COMPLETED)
    }
}
