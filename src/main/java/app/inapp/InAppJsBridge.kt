/*
 * Receives JSON messages posted by the in-app message's web page and dispatches each one by its
 * type field to a handler that acts on the owning InAppMessageView. Rendering completion builds
 * the InAppMessageState, stores it in the owner under its lock and registers the owner for
 * activity callbacks. Actions run the parsed call-to-action and may dismiss the message. Responses
 * are queued as status reports, page changes record impressions, and events are forwarded to an
 * analytics method found by reflection. Malformed JSON is printed and otherwise ignored.
 */
package app.inapp

import actioncontext.ActionContext as InstalledPackageInfo
import android.webkit.JavascriptInterface
import app.config.ComponentCheck
import app.inapp.tasks.InAppMessageState
import config.MoshiHolder
import ir.dorravo.analytics.MetrixAnalytics
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.inapp.InAppMessageAction
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider
import ir.dorravo.notification.messaging.TrackInApp
import app.reflect.TypeUtils as TypeFactory
import app.json.JsonAnnotations
import listeners.TaskListenerHolder
import app.logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import inapp.adapter.DeliveryPolicy as SendPriority

class InAppJsBridge(val owner: InAppMessageView) {

    /**
     * Page JavaScript can call this method because of the annotation, and WebView calls it on a
     * background thread, not the UI thread. Types that match no branch, and resize, have no
     * effect.
     */
    @JavascriptInterface
    fun postMessage(openTaskMessage: String) {
        Logger2.debug(
            InAppMessageView.TAG,
            "JavaScriptInterface:postMessage: $openTaskMessage"
        )

        try {
            val id: JSONObject = JSONObject(openTaskMessage)
            when (id.getString("type")) {
                "rendering_complete" -> handleRenderingComplete(id)
                "action_taken" -> {
                    // This requires rendering_complete to have set messageView first; while the
                    // state blocks actions, they are dropped.
                    if (owner.messageView!!.actionsBlocked) {
                        return
                    }
                    handleActionTaken(id)
                }
                "send_response" -> handleSendResponse(id)
                "page_change" -> handlePageChange(id)
                "send_event" -> handleSendEvent(id)
                "resize" -> {}
            }
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }
    }

    fun handleRenderingComplete(inAppMessageJsContract: JSONObject) {
        // A height of -1 means unknown. Full-screen messages keep it, as does a payload without
        // pageMetaData; getPageHeight also returns -1 when the rect is missing.
        var adPos: Int = -1
        val owner = owner
        if (owner.content.modalPosition != DisplayPosition.FULL_SCREEN) {
            try {
                adPos = owner.getPageHeight(
                    owner.activity,
                    inAppMessageJsContract.getJSONObject("pageMetaData")
                )
            } catch (jsonException: JSONException) {
                // the height stays -1
            }
        }
        owner.content.also {
            it.modalPosition = it.modalPosition
        }.also {
            it.renderState = adPos
        }
        // The state receives the inverse of the content's drag-to-dismiss flag.
        val dragDisabled = !owner.content.dragToDismissEnabled
        owner.messageHeight = adPos
        val state = InAppMessageState(
            owner.webView!!,
            dragDisabled,
            owner.content
        )
        // The assignment is made under the owner's lock because showWithHeight reads messageView
        // inside the same lock.
        synchronized(owner.lock) {
            owner.messageView = state
        }
        state.listener = TaskListenerHolder(owner, 26)

        ComponentCheck.ensureReady()
        // The owner is registered under TAG plus the message id, which gives each message its own
        // callback entry.
        InAppMessageLifecycle_Provider.get().apply {
            addCallback(InAppMessageView.TAG + owner.message.messageId, owner)
        }
    }

    /**
     * The slug must be a string. Attributes, when present, must be a JSON string holding a
     * string-to-string map, which Moshi parses.
     */
    fun handleSendEvent(id: JSONObject) {
        val owner = owner
        val slug: String = id["slug"] as String
        val attributesJson: String? = id.opt("attributes") as String?
        val attributes: Map<*, *>? = if (attributesJson == null) {
            null
        } else {
            owner.moshi.moshi.adapter<Any>(
                TypeFactory.parameterized(Map::class.java, String::class.java, String::class.java),
                JsonAnnotations.NONE,
                null
            ).fromJson(attributesJson) as Map<*, *>?
        }
        // by reflection
        var outcome: Result<Any?> = Result.success(null)

        // The method is invoked with a null receiver, so newEvent must be static and take a String
        // and a Map. If getMethod finds no such method it throws, and the catch turns that into a
        // failure result that is logged, not rethrown.
        try {
            val paramTypes = arrayOf<Class<*>>(String::class.java, Map::class.java)
            val args = arrayOf<Any?>(slug, attributes)
            val method = MetrixAnalytics::class.java.getMethod("newEvent", *paramTypes)
            if (method != null) {
                outcome = Result.success(method.invoke(null, *args))
            }
        } catch (t: Throwable) {
            outcome = Result.failure(t)
        }
        if (outcome.isSuccess) {
            Logger2.info(
                "FcmToken",
                "Analytics send new event with reflection done"
            )
        }

        val failure = outcome.exceptionOrNull()
        if (failure != null) {
            Logger2.error(
                "FcmToken",
                "Analytics send new event with reflection failed",
                failure
            )
        }
    }

    /**
     * Queues an InAppStatusReport with the message id and any parsed attributes at WHENEVER
     * priority.
     */
    fun handleSendResponse(data: JSONObject) {
        fun parseAttributes(attributesJson: String?): Map<String, String>? {
            if (attributesJson == null) {
                return null
            }
            val adapter = owner.moshi.moshi.adapter<Any>(
                TypeFactory.parameterized(Map::class.java, String::class.java, String::class.java),
                JsonAnnotations.NONE,
                null
            )

            @Suppress("UNCHECKED_CAST")
            return adapter.fromJson(attributesJson) as Map<String, String>?
        }

        data.let {
            // The id field must be a string, or the cast throws.
            val messageId = it["id"] as String
            parseAttributes(
                attributesJson = it.opt("attributes") as String?
            ).also { parsedAttributes ->

                owner.messageSender.source.insert(
                    TrackInApp("InAppStatusReport", messageId, parsedAttributes),
                    SendPriority.WHENEVER,
                    false
                )
            }
        }
    }

    /**
     * Records one impression key per pair of message id and page id, built by joining the two
     * strings: message "m1" with page "p2" gives "m1p2". Preview messages record nothing, and a
     * repeated key only logs a warning.
     */
    fun handlePageChange(jsonObject: JSONObject) {
        val owner = owner
        ComponentCheck.ensureReady()
        val impressions =
            InAppMessageControllerFactory_Provider.get().getMessageHandler().pageImpressions
        val message = owner.message
        val optString = jsonObject.optString("pageId", null)
        jsonObject.optString("pageIndex", null)
        if (!message.isPreview) {
            val str = message.messageId + optString
            if (!impressions.contains(str)) {
                impressions.add(str)
                return
            }
            Logger2.warn(
                "InAppMessageController",
                "Already sent page impression for id: $optString"
            )
        }
    }

    /**
     * The body is parsed as an InAppMessageAction. Its action, if any, runs with a context built
     * from the message id and the handler's action context. Its closing flag is saved in
     * pendingShow and dismisses the message when true.
     */
    fun handleActionTaken(messageDataJson: JSONObject) {
        val owner = owner
        val taskOpen = messageDataJson.getJSONObject("body")
        ComponentCheck.ensureReady()
        val moshiHolder: MoshiHolder = MetrixMoshi_Provider.get()
        val parsedAction = moshiHolder.moshi.adapter(InAppMessageAction::class.java)
            .fromJson(taskOpen.toString()) as InAppMessageAction?
        if (parsedAction != null) {
            val cta = parsedAction.action
            if (cta != null) {
                val caller =
                    InAppMessageControllerFactory_Provider.get().getMessageHandler()
                val messageId = owner.message.messageId
                val actionContext = caller.actionContext
                cta.execute(
                    InstalledPackageInfo(null, messageId, actionContext.secondary, actionContext.primary)
                )
            }
            // While pendingShow is true, onActivityAttached does not show the message again on
            // another activity.
            owner.pendingShow = parsedAction.closing
            if (owner.pendingShow) {
                owner.dismiss(null)
            }
        }
    }

}
