package mediator

import android.app.Activity
import android.util.Log
import com.unity3d.player.UnityPlayer
import dispatch.getMediatorComponent
import mediator.request.BannerSize

/**
 * The engine's banner request (kind 0, count is the banner size's value) and multiple-native
 * request (kind 1, count is the number of ads): each waits in the task manager under its zone id,
 * as the other requests do.
 */
class DelegateAccessor(
    val zoneId: String,
    val count: Int,
    val tag: String,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val component = getMediatorComponent("Unable to request for banner ad.") ?: return
                val size = BannerSize.values().firstOrNull { it.value == count }
                if (size == null) {
                    Log.e("Tapsell", "Invalid value was received for banner size integer: $count")
                    return
                }
                val taskManager = component.taskManager
                val activity: Activity = UnityPlayer.currentActivity
                taskManager.enqueue(zoneId, AdFillTask(taskManager, zoneId, size, activity, TokenHolder(tag), 0))
            }

            else -> {
                val component = getMediatorComponent("Unable to request for multiple native ads.") ?: return
                val taskManager = component.taskManager
                val activity: Activity = UnityPlayer.currentActivity
                taskManager.enqueue(zoneId, NativeRequestTask(taskManager, zoneId, activity, TokenHolder(tag), count))
            }
        }
    }
}
