package app.utils

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import config.ComponentLocator as ComponentRegistry
import app.notification.NotificationInjector
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider
import ir.dorravo.notification.internal.NotificationException
import java.lang.ref.WeakReference

object WindowUtils {

    /**
     * 24 is scaled by the system density once, when the object is first used. For example, density
     * 2.0 gives 48 px.
     */
    val defaultOffset: Int = 24.toPx()

    /**
     * Post a [Runnable] so that the Window's decor view has been attached
     * to the window manager.
     */
    @JvmStatic
    fun postWhenDecorReady(
        activity: Activity,
        runnable: Runnable,
    ) {
        val logger = "decorViewReady:$runnable"
        // This throws NotificationException if NotificationInjector isn't registered, before
        // anything is posted.
        ComponentRegistry.getComponent(NotificationInjector::class.java)
            ?: throw NotificationException("Component not found")
        val lifecycle = InAppMessageLifecycle_Provider.get()
        // Posting to the decor view runs the lambda on its message queue; runWhenReady then
        // receives the label and the runnable.
        activity.window.decorView.post { lifecycle.runWhenReady(logger, runnable) }
    }

    /**
     * The result is truncated toward zero. For example, 3 at density 2.625 gives 7.875, which
     * becomes 7.
     */
    fun Int.toPx() =
        (this * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Returns the height of the activity's window without its stable insets.
     */
    fun getVisibleHeight(activity: Activity): Int {
        val topView = activity.window.decorView
        val insets = topView.rootWindowInsets
        // rootWindowInsets is null until the view is attached, so the full decor height is used.
        return if (insets == null) {
            topView.height
        } else {
            topView.height - insets.stableInsetBottom - insets.stableInsetTop
        }
    }

    /**
     * Checks if current window is attached to the windows manager.
     */
    @JvmStatic
    fun isWindowAttached(activity: Activity): Boolean =
        activity.window.decorView.applicationWindowToken != null && activity.window.decorView.rootWindowInsets != null

    /**
     * Checks whether the visible frame is cut off at the bottom by more than
     * [defaultOffset], as it is while a soft keyboard is shown.
     */
    @JvmStatic
    fun isKeyboardVisible(activity: WeakReference<*>): Boolean {
        var view: View? = null
        val r = Rect()
        val displayMetrics = DisplayMetrics()
        if (activity.get() != null) {
            // A reference that holds something other than an Activity throws ClassCastException
            // here.
            val window = (activity.get() as Activity).window
            view = window.decorView
            view.getWindowVisibleDisplayFrame(r)
            window.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        // A cleared reference leaves view null and gives false. For example, heightPixels 2000
        // with r.bottom 1200 leaves 800, which is more than defaultOffset.
        return view != null && displayMetrics.heightPixels - r.bottom > defaultOffset
    }
}
