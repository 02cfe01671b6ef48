/*
 * Applies a user consent choice by scheduling a ConsentTask, built with the current Unity
 * activity, on the consent manager's executor. On first use it builds the shared consent manager
 * in ComponentRegistry from the messaging manager, the core component's executor and a shared
 * MultiHolder. Nothing happens when no mediator component is available.
 */
package mediator

import com.unity3d.player.UnityPlayer
import mediator.ConsentStoreTask as ConsentTask
import app.dispatch.AdsContext as ConsentManager
import app.dispatch.MultiHolder
import dispatch.getMediatorComponent
import registry.ComponentRegistry

class SetUserConsentAction(val consent: Boolean) : () -> Unit {
    override fun invoke() {
        val holder = getMediatorComponent("Unable to set user consent.")
        if (holder != null) {
            // The shared consent manager is created on first use
            if (ComponentRegistry.consentManager == null) {
                val messaging = ir.tapsell.sdk.DelegateAccessor.provideMessagingManager()
                // coreComponent must be set before the first consent call. Otherwise an
                // UninitializedPropertyAccessException is thrown and no manager is stored, so the
                // next call tries the creation again.
                val coreComponent = ComponentRegistry.coreComponent
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property coreComponent has not been initialized"
                    )
                val executor = coreComponent.getExecutor()
                // A MultiHolder is created here only when q0_2.m is empty, so an existing one is
                // reused for the consent manager.
                if (ir.tapsell.sdk.q0_2.m == null) {
                    ir.tapsell.sdk.q0_2.m = MultiHolder()
                }
                val adsHolder = ir.tapsell.sdk.q0_2.m
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property instance has not been initialized"
                    )
                ComponentRegistry.consentManager = ConsentManager(messaging, executor, adsHolder)
            }
            // Read back from the registry, so this call and every later one use the same stored
            // manager.
            val consentManager = ComponentRegistry.consentManager
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property instance has not been initialized"
                )
            // ensureReady runs before the task is built, and the activity is read at the moment of
            // the call.
            holder.ensureReady()
            val currentActivity = UnityPlayer.currentActivity
            val executor = consentManager.executor
            val consentTask = ConsentTask(consentManager, currentActivity, consent, 1)
            // The task is handed to the executor's scheduler rather than run directly in this
            // method; the trailing 1 is passed to ConsentTask as given.
            executor.scheduler.schedule(consentTask)
        }
    }
}
