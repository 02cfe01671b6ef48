/*
 * Drives swipe-to-dismiss for an in-app message container through a drag-helper callback. Vertical
 * clamping keeps the view on one side of the rest position, stores the proposed offset in
 * lastPosition, and flags the holder once the show threshold is crossed. Horizontal position stays
 * fixed at the config's dragProperty. On release, lastPosition and vertical velocity decide
 * between settling back to restPosition and dismissing the message. config.direction 1 makes
 * downward motion dismiss; any other value makes upward motion dismiss.
 */
package app.inapp.tasks

import android.view.View
import androidx.core.view.c0_2
import androidx.core.view.s0_2
import app.dispatch.DragHelperCallback
import app.inapp.InAppMessageView
import core.SdkGuard
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider
import ir.tapsell.sdk.SdkDispatcher2
import java.util.WeakHashMap
import kotlin.jvm.internal.j_2
import app.logging.Logger2

class SwipeDismissCallback(val host: InAppContainerView) : DragHelperCallback() {

    /**
     * Holds the proposed top from the latest vertical drag, stored before clamping, so it can lie
     * past restPosition; onViewReleased compares it with dismissPosition.
     */
    var lastPosition = 0

    /**
     * Accepts every view the drag helper offers for capture.
     */
    override fun tryCaptureView(view: View, i: Int): Boolean {
        return true
    }

    override fun clampViewPositionVertical(view: View, i: Int): Int {
        // A locked config pins the view at restPosition and leaves lastPosition unchanged.
        if (host.config.locked) {
            return host.config.restPosition
        }
        lastPosition = i

        val direction = host.config.direction
        // Direction 1 lets the view move only down from restPosition. For example, with
        // restPosition 0 a proposed -30 returns 0, while a proposed 80 with showThreshold 50
        // returns 80 and sets thresholdReached.
        if (direction == 1) {
            val config = host.config
            val threshold = config.showThreshold
            if (i >= threshold) {
                val listener = host.listener
                // Assumes the listener is an SdkDispatcher2 wrapping an InAppMessageHolder; any
                // other listener type throws ClassCastException.
                if (listener != null) ((listener as SdkDispatcher2).delegate as InAppMessageHolder).thresholdReached = true
            }
            if (i < host.config.restPosition) return host.config.restPosition
        } else {
            // Mirrors direction 1: the view moves only up from restPosition, and reaching or
            // passing showThreshold from above sets the flag.
            val config = host.config
            val threshold2 = config.showThreshold
            if (i <= threshold2) {
                val listener = host.listener
                if (listener != null) ((listener as SdkDispatcher2).delegate as InAppMessageHolder).thresholdReached = true
            }
            if (i > host.config.restPosition) return host.config.restPosition
        }
        return i
    }

    /**
     * Horizontal dragging is disabled by always returning dragProperty, the same left value that
     * is later passed to settleAt.
     */
    override fun clampViewPositionHorizontal(view: View, i: Int): Int {
        val config = host.config
        return config.dragProperty
    }

    override fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float) {
        val host = this.host
        var target = host.config.restPosition
        // The loop body runs at most once; each break@loop leaves the decision early and keeps
        // target at restPosition unless a dismiss branch changed it.
        loop@ while (true) {
            if (!host.dismissed) {
                val config = host.config
                val position = lastPosition
                val dismissConfig = host.config
                if (config.direction == 1) {
                    // With direction 1, the view is dismissed when lastPosition is past
                    // dismissPosition or yVelocity exceeds flingThreshold. For example,
                    // dismissPosition 200, lastPosition 150 and yVelocity 0 settle back to
                    // restPosition.
                    if (position <= dismissConfig.dismissPosition) {
                        if (!(yVelocity > host.config.flingThreshold))
                            break@loop
                    }
                    target = host.config.dismissedPosition
                    host.dismissed = true
                    val listener = host.listener
                    if (listener != null) {
                        val holder = (listener as SdkDispatcher2).delegate as InAppMessageHolder
                        val listenerHolder = holder.listenerHolder
                        if (listenerHolder != null) {
                            InAppMessageView.TAG
                            SdkGuard.check()

                            val controller = InAppMessageControllerFactory_Provider.get().messageHandler
                            val message = (listenerHolder.value as InAppMessageView).message
                            val messageId = message.messageId

                            Logger2.AnalyticsLogger.log("InAppMessageLifecycle", j_2.d(messageId, "IAM Will Dismiss: "))
                        }
                        // Dismiss runs even when the holder has no view attached; only the log
                        // entry depends on that view.
                        holder.dismiss(null)
                    }
                    break@loop
                }
                // For any other direction, the view is dismissed when lastPosition is below
                // dismissPosition or yVelocity is below flingThreshold.
                if (position >= dismissConfig.dismissPosition) {
                    if (!(yVelocity < host.config.flingThreshold))
                        break@loop
                }
                target = host.config.dismissedPosition
                host.dismissed = true
                val listener = host.listener
                if (listener != null) {
                    val holder = (listener as SdkDispatcher2).delegate as InAppMessageHolder
                    val listenerHolder = holder.listenerHolder
                    if (listenerHolder != null) {
                        InAppMessageView.TAG
                        SdkGuard.check()

                        val controller = InAppMessageControllerFactory_Provider.get().messageHandler
                        val message = (listenerHolder.value as InAppMessageView).message
                        val messageId = message.messageId

                        Logger2.AnalyticsLogger.log("InAppMessageLifecycle", j_2.d(messageId, "IAM Will Dismiss: "))
                    }
                    holder.dismiss(null)
                }
            }
            break
        }
        val dragHelper = host.dragHelper
        val config = host.config
        // Settles horizontally to dragProperty and vertically to target; the follow-up call on the
        // host runs only when settleAt returns true.
        if (dragHelper.settleAt(config.dragProperty, target)) {
            val viewMap: WeakHashMap<*, *> = s0_2.a
            c0_2.k(host)
        }
    }
}
