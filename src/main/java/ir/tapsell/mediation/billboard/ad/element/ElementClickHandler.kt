/*
 * Acts on a click on a billboard element. It logs the click and registers the tag on the ad's
 * entry, then branches on the kind of click item. External items report an ad click and try to
 * open the URL. A bazaar-scheme link goes first to the store app, then to the store's web page,
 * then to any browser. Internal items toggle mute or dismiss the ad, or do nothing. Any other item
 * type is only logged and tagged.
 */
package ir.tapsell.mediation.billboard.ad.element

import android.content.Context
import android.net.Uri
import billboard.BillboardDispatcher
import billboard.ClickedAdInfo
import billboard.ComponentContainerImpl
import intents.createBrowserIntent
import intents.tryStartActivity
import app.logging.AppLogger
import storage.StorageBackedItem
import app.support.SdkHelpers as EntryRegistry

/**
 * A helper class to handle scenarios when an element is clicked.
 */
internal class ElementClickHandler(
    private val store: ComponentContainerImpl,
    private val dispatcher: BillboardDispatcher,
) {
    fun handleClick(
        context: Context,
        adId: String,
        location: String,
        element: StorageBackedItem
    ): Unit = with(AppLogger.logger) {
        logEvent(
            "Billboard", "Draw",
            "Element clicked",
            "Tag" to location,
            "OnClick" to element.location
        )
        // Runs before branching, so every click, including NO_ACTION and unrecognised items,
        // registers the tag for this ad.
        EntryRegistry.getOrCreateEntry(adId, store.entries).registerTag(location)
        when (element) {
            is OnClick.External -> {
                info("Billboard", "Show", "Triggering ad click")
                // The click is tracked before any launch attempt, so it counts even if no activity
                // can open the URL.
                dispatcher.clickTracker.track(ClickedAdInfo(adId, location))
                val url = element.url
                val uri = Uri.parse(url)
                if (uri.scheme == "bazaar") {
                    val intent = uri.createBrowserIntent().setPackage("com.farsitel.bazaar")
                    // A successful launch ends the handler; a failure falls through to the web
                    // fallback.
                    val couldLaunchIntent = context.tryStartActivity(intent)
                    if (couldLaunchIntent) return

                    val parameters = with(uri) {
                        // Repeated keys collapse to their first value, because getQueryParameter
                        // returns only the first match.
                        queryParameterNames.associateWith { getQueryParameter(it) }
                    }
                    // For a query of id=com.example&ref=x, packageName is "com.example"; a missing
                    // or blank id gives null and skips the web fallback.
                    val packageName = parameters["id"].takeUnless { it.isNullOrBlank() }
                    // Fall back to the web page of the app on Bazaar
                    val fallbackUri = packageName?.let {
                        Uri.Builder().scheme("https")
                            .authority("cafebazaar.ir")
                            .appendPath("app").appendPath(it)
                            .apply {
                                val newParameters = parameters.toMutableMap().apply {
                                    remove("id")
                                }
                                for ((key, value) in newParameters) {
                                    appendQueryParameter(key, value)
                                }
                            }.build()
                    }
                    val fallbackLaunchedSuccessful =
                        fallbackUri != null && context.tryStartActivity(fallbackUri.createBrowserIntent())
                    if (fallbackLaunchedSuccessful) return
                }

                // Reached for non-bazaar schemes and for bazaar links where neither the app nor
                // the web fallback could be opened; the original URI is then offered to any
                // handler.
                val intent = uri.createBrowserIntent()
                val couldLaunchIntent = context.tryStartActivity(intent)
                if (!couldLaunchIntent) {
                    error("Billboard", "Unable to launch intent for url: $url")
                    return
                }
            }
            is OnClick.Internal -> {
                // The branches are exhaustive over the three Action values, so adding an action
                // requires adding a branch here.
                when (element.action) {
                    OnClick.Internal.Action.MUTE -> {
                        info("Billboard", "Show", "Triggering mute toggle")
                        dispatcher.muteController.toggle(adId)
                    }
                    OnClick.Internal.Action.DISMISS -> {
                        dispatcher.dismiss(adId)
                    }
                    OnClick.Internal.Action.NO_ACTION -> {
                    }
                }
            }
        }
    }
}
