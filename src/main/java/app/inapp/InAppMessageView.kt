/*
 * Owns one in-app message's web view and display state, and shows, moves or hides the message as
 * activities attach and detach. createWebView builds the web view with the JS bridge and posts the
 * loading step once the decor view is ready. The bridge later sets messageView, after which
 * showWithHeight can display the message. The height comes from the page's reported rect, capped
 * to the visible window minus margins, and is reused when the message moves to another activity.
 * dismiss goes through the state's dismiss action and a back press on the tracked activity, then
 * marks the view dismissed.
 */
package app.inapp

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import app.config.ComponentCheck
import app.config.ConfigLock
import app.inapp.tasks.InAppMessageState
import app.inapp.tasks.InAppWebView
import app.notification.NotificationInjector
import app.utils.WindowUtils
import callbacks.DismissCallback
import config.ComponentLocator
import config.MoshiHolder
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.inapp.InAppMessageContent
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.messaging.MessageSender_Provider
import app.logging.Logger2
import messaging.SecondProviderHolder
import org.json.JSONException
import org.json.JSONObject
import threads.UiThread
import app.wrappers.ActionRunner

class InAppMessageView(
    var activity: Activity,
    val content: InAppMessageContent,
    val message: InAppMessage
) : ActivityHook() {

    /**
     * Null until the bridge handles rendering_complete; it is set and read under lock.
     */
    var messageView: InAppMessageState? = null

    var webView: InAppWebView? = null

    /**
     * Holds the localClassName of the last attached activity, which tells a new activity apart
     * from a re-attach of the same one.
     */
    var currentActivityName: String? = null
    /**
     * The last page height in pixels, or -1 when the height is unknown.
     */
    var messageHeight: Int? = null
    var dismissed = false

    /**
     * Holds the closing flag of the last action; while it is true, the message is not shown again
     * when the activity changes.
     */
    var pendingShow: Boolean = false

    val lock = ConfigLock(22)

    lateinit var messageSender: SecondProviderHolder
    lateinit var moshi: MoshiHolder

    /**
     * Construction throws NotificationException if the notification component cannot be located,
     * and no provider is read in that case.
     */
    init {
        ComponentLocator.locate(NotificationInjector::class.java)
            ?: throw NotificationException("Component not found")
        messageSender = MessageSender_Provider.get()
        moshi = MetrixMoshi_Provider.get()
    }

    override fun onActivityAttached(activity: Activity) {
        val lastActivityName = currentActivityName
        this.activity = activity
        currentActivityName = activity.localClassName
        Logger2.debug(
            TAG, "In app message activity available currentActivityName: $currentActivityName" +
                " lastActivityName: $lastActivityName"
        )
        // On the first attach, with no previous name, the message is shown without a height. A
        // different activity hides the message and shows it again at the saved height, unless it
        // is closing or dismissed. The same activity shows a full-screen message directly; any
        // other message is shown after the decor view is ready.
        when {
            lastActivityName == null -> {
                showWithHeight(null)
            }
            lastActivityName != currentActivityName -> {
                if (!pendingShow && !dismissed) {
                    messageView?.hide()
                    showWithHeight(messageHeight)
                }
            }
            else -> {
                messageView?.let {
                    if (it.position == DisplayPosition.FULL_SCREEN && !content.isStyleFlagged) {
                        showWithHeight(null)
                    } else {
                        Logger2.debug(
                            TAG,
                            "In app message new activity, calculate height and show "
                        )
                        WindowUtils.postWhenDecorReady(activity, androidx.core.app.a_2(this, 23))
                    }
                }
            }
        }
    }

    override fun onActivityDetached(activity: Activity) {
        Logger2.debug(TAG,  """
     In app message activity stopped, cleaning views, currentActivityName: $currentActivityName
     activity: ${this.activity} messageView: $messageView """.trimIndent())
        if (this.messageView != null && activity.localClassName == this.currentActivityName)
            this.messageView?.hide()
        // The companion's current reference is cleared on every detach, whichever activity
        // detached.
        current = null
    }

    /**
     * Converts the rect height with toPx and caps it at the visible height minus the margin on
     * both sides. For example, with a visible height of 2000 and a MARGIN_PX of 72, any page over
     * 1856 returns 1856. Style-flagged content uses no margin.
     */
    fun getPageHeight(activity: Activity, pageRect: JSONObject): Int {
        return try {
            val pxHeight: Int = WindowUtils.run { pageRect.getJSONObject("rect").getInt("height").toPx() }
            Logger2.debug(TAG, "getPageHeightData:pxHeight: $pxHeight")
            val margin = if (content.isStyleFlagged) 0 else MARGIN_PX * 2
            val screenMax = WindowUtils.getVisibleHeight(activity) - margin
            if (pxHeight > screenMax) {
                Logger2.debug(TAG, "getPageHeightData:pxHeight is over screen max: " +
                        "$screenMax")
                return screenMax
            }
            pxHeight
        } catch (e: JSONException) {
            Logger2.logException(TAG, "pageRectToViewHeight could not get page height", e)
            -1
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(activity: Activity, url: String, hideSystemUi: Boolean) {
        fun setupWebView(webView: InAppWebView) {
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            with(webView.settings) {
                javaScriptEnabled = true
            }
            webView.addJavascriptInterface(InAppJsBridge(this), "MetrixInAppBridge")
            // Immersive fullscreen flags hide the navigation bar, and on API 30 and above
            // fitsSystemWindows is also turned off.
            if (hideSystemUi) {
                webView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    webView.fitsSystemWindows = false
                }
            }
        }

        this.webView = InAppWebView(activity).apply { setupWebView(this) }
        // The rest of the setup waits until the activity's decor view is ready.
        WindowUtils.postWhenDecorReady(activity, androidx.emoji2.text.k_2(this, 13, activity, url))
    }

    fun dismiss(dismissAction: DismissCallback?) {
        // With no state, or once already dismissed, only the callback runs, so repeated calls
        // complete the callback without acting again.
        if (messageView == null || dismissed) {
            dismissAction?.onComplete()
        } else {
            ComponentCheck.ensureReady()
            // The handler's lifecycle callback must be set here, or the !! throws.
            InAppMessageControllerFactory_Provider.get().getMessageHandler().lifecycleCallback!!
            Logger2.warn("InAppMessageLifecycle", "IAM Will Dismiss: ${message.messageId}")
            messageView!!.setDismissAction(ir.tapsell.sdk.SdkDispatcher(this, 22, dismissAction))
            ComponentCheck.ensureReady()
            // A back press on the tracked activity starts the close. Setting dismissed afterwards
            // stops onActivityAttached from showing the message again.
            InAppMessageLifecycle_Provider.get().currentActivity?.onBackPressed()
            dismissed = true
        }
    }

    fun showWithHeight(height: Int?) {
        // Shares its lock with the bridge's assignment of messageView.
        synchronized(lock) {
            messageView?.let {
                Logger2.debug(TAG, "In app message, showing first one with height: $height")
                val webView = webView
                it.webView = webView
                webView?.setBackgroundColor(0x00000000)
                // A null height keeps the previous size and skips the UI-thread resize step.
                if (height != null) {
                    this.messageHeight = height
                    it.messageHeight = height
                    UiThread.post(ActionRunner(it, height, 1))
                }
                it.show(activity)
                // A display deferred before showing runs once, after show; the flag is cleared
                // first so the display is not repeated.
                if (it.pendingDisplay) {
                    it.pendingDisplay = false
                    it.display(null)
                }
            } ?: Logger2.notice(TAG, "No messageView found to update a with a new height.")
        }
    }

    fun layoutWebView(activity: Activity) {
        val webView = webView!!
        val content = content
        // Style-flagged content fills the decor width and the whole visible height. Other content
        // loses MARGIN_PX on both sides in width and in height.
        val width = if (content.isStyleFlagged) {
            activity.window.decorView.width
        } else {
            Rect().apply { activity.window.decorView.getWindowVisibleDisplayFrame(this) }
                .width() - MARGIN_PX * 2
        }
        val margin = if (content.isStyleFlagged) 0 else MARGIN_PX * 2
        val height = WindowUtils.getVisibleHeight(activity) - margin
        webView.layout(0, 0, width, height)
    }

    companion object {
        var current: InAppMessageView? = null
        val TAG: String = InAppMessageView::class.java.canonicalName
        /**
         * The value 24 converted by toPx, applied on each side of messages that are not
         * style-flagged.
         */
        val MARGIN_PX = WindowUtils.run { (24).toPx() }
    }
}
