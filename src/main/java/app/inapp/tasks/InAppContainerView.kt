package app.inapp.tasks

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * The layout an in-app message sits in. The user drags the message; [SwipeDismissCallback] clamps
 * the drag by [config] and, on release, settles it back at rest or away (then [dismissed] is set
 * and [listener], an SdkDispatcher2 holding the InAppMessageHolder, dismisses the message).
 */
class InAppContainerView(context: Context, @JvmField val config: SwipeConfig) : FrameLayout(context) {
    @JvmField var listener: Any? = null
    @JvmField var dismissed = false
    @JvmField val dragHelper = DragHelper(this, SwipeDismissCallback(this))

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = dragHelper.helper.shouldInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.helper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.helper.continueSettling(true)) postInvalidateOnAnimation()
    }

    /** Where the message rests, shows, is dismissed and settles, along the swipe [direction] (1: downwards). */
    class SwipeConfig(
        @JvmField val direction: Int,
        @JvmField val restPosition: Int,
        @JvmField val showThreshold: Int,
        @JvmField val dismissPosition: Int,
        @JvmField val dismissedPosition: Int,
        @JvmField val dragProperty: Int,
        @JvmField val flingThreshold: Float,
    ) {
        @JvmField var locked = false
    }

    /** androidx's ViewDragHelper driven by the app's callback. */
    class DragHelper(parent: InAppContainerView, callback: SwipeDismissCallback) {
        @JvmField val helper: ViewDragHelper = ViewDragHelper.create(parent, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int) = callback.tryCaptureView(child, pointerId)
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = callback.clampViewPositionHorizontal(child, left)
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = callback.clampViewPositionVertical(child, top)
            override fun getViewVerticalDragRange(child: View) = parent.height
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) = callback.onViewReleased(releasedChild, xvel, yvel)
        })

        /** Settles the captured view at (left, top); true while it still moves. */
        fun settleAt(left: Int, top: Int): Boolean = helper.settleCapturedViewAt(left, top)
    }
}
