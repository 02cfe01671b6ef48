package app.inapp.tasks

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.inapp.DisplayPosition
import ir.dorravo.notification.inapp.InAppMessageContent

/**
 * An in-app message on screen: its web view in a frame laid over the activity, placed by the
 * message's position (top, bottom, centre or full screen) at the page's measured height.
 */
class InAppMessageState(
    var webView: InAppWebView?,
    val dragDisabled: Boolean,
    val content: InAppMessageContent,
) {
    val position: DisplayPosition get() = content.modalPosition

    /** The page's height in pixels, or -1 while unknown (the frame then wraps the page). */
    var messageHeight: Int = -1

    /** Set while a display has to wait for the view to be shown. */
    var pendingDisplay: Boolean = false

    /** While set, taps on the page's actions are ignored (during dismissal). */
    var actionsBlocked: Boolean = false

    /** Told about the message's display and dismissal. */
    var listener: Any? = null

    private var frame: FrameLayout? = null

    /** The frame that holds the web view while the message is shown, else null. */
    val container: FrameLayout? get() = frame

    /**
     * The frame's layout params for a page of [height] px. The frame covers the window (see show);
     * the height lives on the web view's own params, so the frame's stay full-window.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildParams(height: Int): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    private var dismissAction: (() -> Any?)? = null

    /** True once the message was shown on screen. */
    var displayed: Boolean = false
        private set

    fun show(activity: Activity) {
        val view = webView ?: return
        (view.parent as ViewGroup?)?.removeView(view)
        val height = if (messageHeight > 0 && position != DisplayPosition.FULL_SCREEN) messageHeight else ViewGroup.LayoutParams.MATCH_PARENT
        val gravity = when (position) {
            DisplayPosition.TOP_BANNER -> Gravity.TOP
            DisplayPosition.BOTTOM_BANNER -> Gravity.BOTTOM
            else -> Gravity.CENTER
        }
        val container = FrameLayout(activity)
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity))
        (activity.window.decorView as ViewGroup).addView(
            container,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        frame = container
        view.visibility = View.VISIBLE
    }

    /** Marks the message as displayed (a display before the view is shown waits for it). */
    fun display(unused: Any?) {
        if (frame == null) {
            pendingDisplay = true
            return
        }
        displayed = true
    }

    fun hide() {
        val container = frame ?: return
        container.removeAllViews()
        (container.parent as ViewGroup?)?.removeView(container)
        frame = null
    }

    /** The work to run once the message was dismissed. */
    fun setDismissAction(action: Any?) {
        @Suppress("UNCHECKED_CAST")
        dismissAction = if (action is inapp.DismissListener) { { action.onDismissed() } } else action as (() -> Any?)?
    }

    /** Removes the message and runs the dismiss action. */
    fun dismiss() {
        actionsBlocked = true
        hide()
        dismissAction?.invoke()
        dismissAction = null
    }
}
