/*
 * Marks an in-app message as displayed once its entry animation ends. The listener reads the
 * message from its holder, logs a display event, and records at most one View event per message id
 * through the controller's tracker. The start and repeat callbacks do nothing.
 */
package app.inapp.tasks

import android.view.animation.Animation
import app.inapp.InAppMessageView
import core.SdkGuard
import inapp.adapter.DeliveryPolicy
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider
import ir.dorravo.notification.messaging.TrackInApp
import kotlin.jvm.internal.j_2
import app.logging.Logger2

class InAppAnimationListener(val messageHolder: InAppMessageHolder) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        val inAppMessageView = messageHolder.listenerHolder

        // Nothing is logged or tracked if the holder has no view attached when the animation ends.
        if (inAppMessageView != null) {
            InAppMessageView.TAG
            SdkGuard.check()

            val controller = InAppMessageControllerFactory_Provider.get().getMessageHandler()
            val displayedIds = controller.displayedIds
            val message = (inAppMessageView.value as InAppMessageView).message
            val messageId = message.messageId

            Logger2.AnalyticsLogger.log("InAppMessageLifecycle", j_2.d(messageId, "IAM Did Display: "))

            // Preview messages are never tracked, and the displayedIds check keeps a repeated end
            // of animation for the same id from inserting a second View event.
            if (!message.isPreview && !displayedIds.contains(messageId)) {
                displayedIds.add(messageId)
                val tracker = controller.tracker
                tracker.source.insert(TrackInApp("View", messageId), DeliveryPolicy.WHENEVER, false)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
