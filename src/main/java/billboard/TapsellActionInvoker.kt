/*
 * Runs one deferred action, chosen by caseId, with arg as its only input: a log message, an ad id,
 * or a user or attribution value. Cases 0 and 1 only log. Cases 2 to 18 first look up an
 * analytics, attribution or core component, log when it is missing unless errors are suppressed,
 * and write arg through a provider only when both the component and the provider are present.
 * Cases 19 and 20 report native ad clicks and verifications through the shared
 * LegacyNativeStore.attributionStore. Cases 21 and 22 destroy ads, and case 23 upward show ads
 * through the mediator component's ad controller.
 */
package billboard

import ir.dorravo.callbacks.ActionRunner
import app.mediation.adapter.BannerAdapter
import app.mediation.adapter.NativeAdapter
import app.mediation.adapter.NativeImpression
import adbridge.ComponentUtils
import app.mediation.ad.AdType
import app.ads.AdapterListener
import app.ads.NativeAdInfo
import metrixanalytics.AnalyticsComponent
import android.app.Activity
import android.util.Log
import unity.plugin.EmptyMarker
import app.bridge.StringHelper
import com.unity3d.player.UnityPlayer
import config.ComponentLocator
import app.mediation.ExecutorHelpers
import app.mediation.MediationRegistry
import inapp.adapter.DeliveryPolicy
import app.logging.Logger2
import app.inapp.NotificationParams as ValueHolder
import ir.dorravo.Authentication_Provider
import ir.dorravo.AutomationUserIdState
import ir.dorravo.UserIdProvider_Provider
import ir.dorravo.analytics.UserAttributesHolder_Provider
import ir.dorravo.analytics.messaging.Identify
import ir.dorravo.analytics.messaging.MessageSender_Provider
import ir.dorravo.attribution.UserConfiguration_Provider
import ir.dorravo.internal.messaging.FCMToken
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.core.internal.TapsellException
import app.util.AppUtils as LegacyAccess
import app.logging.AppLogger
import mediator.AdShowController as AdBridge
import mediator.AdListenerAdapter
import mediator.ComponentProvider
import metrixcore.CoreComponent
import config.PreferenceSetter
import app.billboard.support.BillboardUtils as LegacyNativeStore
import java.util.LinkedHashMap
import billboard.MultiCaseLambda as JavaScriptProxy

/**
 * arg is nullable, and its meaning depends on caseId: a failure message, an ad id, or a value to
 * store. caseId selects one branch of invoke; any value outside 0 to 25 falls through to the
 * rewarded-ad branch.
 */
class TapsellActionInvoker(
    val arg: String?,
    val caseId: Int
) : Function0<Unit> {

    /**
     * Returns nothing, and most branches do nothing when a component or provider lookup yields
     * null, so failures show up only as log lines. The exceptions are case 19, which throws when
     * the ad info is absent, and the show branches, which read UnityPlayer.currentActivity.
     */
    override fun invoke() {
        when (this.caseId) {
            // Case 0 logs arg, unchanged, as the Message of a failure reported from script code.
            0 -> AppLogger.DebugLogger.error(
                "Billboard", "Javascript", "Failure called from JS.",
                Pair("Message", this.arg)
            )
            // Case 1 warns that no onboard ad matched, with arg logged as adId.
            1 -> AppLogger.DebugLogger.warn(
                "No onboard ad was found with the provided id.",
                Pair("adId", this.arg)
            )
            // Case 2 sets the user city. The missing-component log is skipped when
            // errorsSuppressed is set, but the write still needs both the component and a holder.
            // attributesChanged fires only on a real change: setting city to A twice emits once,
            // on the first call.
            2 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user city"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        // The comparison includes null, so a null arg clears a stored city and
                        // emits, while null over null does nothing.
                        if (holder.user().city != value) {
                            holder.user().city = value
                            holder.attributesChanged.emit(true)
                        }

                    }
                }
            }
            // Case 3 handles country the same way as case 2, with its own log text.
            3 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user country"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().country != value) {
                            holder.user().country = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 4 sets a custom user id in two independent steps: it sends an Identify message
            // through the analytics sender, then stores the id on the attributes holder. Each step
            // checks the component and its own provider separately.
            4 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set custom user id"
                    )
                }
                // arg is read once, so the Identify message and the stored customId get the same
                // value.
                val value = this.arg
                component?.let {
                    MessageSender_Provider.get()?.let { sender ->
                        if (sender.settings.getBoolean("analyticsSDKEnabled", true)) {
                            // The log entry is built and sent before the Identify message is
                            // queued, and it is marked immediate.
                            with(Logger2.AnalyticsLogger.newEntry()) {
                                title = "New Identify request"
                                tags.addAll(arrayOf("User"))
                                addData(value, "identity")
                                immediate = true
                                send()
                            }
                            // The message is queued with DeliveryPolicy.IMMEDIATE. Unlike case 15,
                            // a null or empty id is not filtered here.
                            sender.messenger.insert(Identify(value), DeliveryPolicy.IMMEDIATE, false)
                        }
                    }
                }
                // This step runs even when MessageSender_Provider returned null, so the holder can
                // change without an Identify being sent.
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        if (holder.customId != value) {
                            holder.customId = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 5 sets the user email, following the same compare-then-emit rule as case 2.
            5 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user email"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().email != value) {
                            holder.user().email = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 6 stores fcmToken directly on the holder, not on user(). This only changes the
            // analytics attributes; case 15 sends a token through the attribution sender.
            6 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user fcmToken"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.fcmToken != value) {
                            holder.fcmToken = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 7 sets the first name, emitting only on a change.
            7 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user first name"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().firstName != value) {
                            holder.user().firstName = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 8 stores arg as hashedEmail exactly as given; nothing here hashes it.
            8 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set hashed user email"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().hashedEmail != value) {
                            holder.user().hashedEmail = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 9 stores arg as hashedPhoneNumber as given, with the same change check.
            9 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set hashed user phone number"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().hashedPhoneNumber != value) {
                            holder.user().hashedPhoneNumber = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 10 sets the last name, emitting only on a change.
            10 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user last name"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().lastName != value) {
                            holder.user().lastName = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 11 sets the locality, emitting only on a change.
            11 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user locality"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().locality != value) {
                            holder.user().locality = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 12 sets the plain phone number, separate from the hashed one in case 9.
            12 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user phone number"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().phoneNumber != value) {
                            holder.user().phoneNumber = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
            }
            // Case 13 sets the region, emitting only on a change.
            13 -> {
                val component = ComponentLocator.getComponent(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user region"
                    )
                }
                component?.let {
                    UserAttributesHolder_Provider.get()?.let { holder ->
                        val value = this.arg

                        if (holder.user().region != value) {
                            holder.user().region = value
                            holder.attributesChanged.emit(true)
                        }
                    }
                }

            }
            // Case 14 uses the EmptyMarker component lookup as its readiness check for
            // attribution. It assigns defaultTracker with no change check and no event, so a null
            // arg overwrites an existing tracker.
            14 -> {
                val component = ComponentLocator.getComponent(EmptyMarker::class.java) as EmptyMarker?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix attribution component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set default tracker"
                    )
                }
                component?.let {
                    UserConfiguration_Provider.get()?.let { conf ->
                        conf.defaultTracker = this.arg
                    }
                }

            }
            // Case 15 sends a push token through the attribution sender, which is a different
            // MessageSender_Provider from the analytics one in case 4.
            15 -> {
                val component = ComponentLocator.getComponent(EmptyMarker::class.java) as EmptyMarker?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix attribution component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set push token"
                    )
                }
                component?.let {
                    ir.dorravo.attribution.messaging.MessageSender_Provider.get()?.let { sender ->
                        if (sender.settings.getBoolean("attributionSDKEnabled", true)) {
                            sender.messenger.let {
                                val token = this.arg
                                // Null and empty tokens are dropped silently, so only a non-empty
                                // arg is queued as an FCMToken.
                                if (!token.isNullOrEmpty()) {
                                    it.insert(FCMToken(token), DeliveryPolicy.IMMEDIATE, false)
                                }
                            }
                        }
                    }
                }
            }
            // Case 16 assigns store from arg unconditionally once the attribution component and
            // configuration exist.
            16 -> {
                val component = ComponentLocator.getComponent(EmptyMarker::class.java) as EmptyMarker?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix attribution component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set store"
                    )
                }
                component?.let {
                    UserConfiguration_Provider.get()?.let { conf ->
                        conf.store = this.arg
                    }
                }
            }
            // Case 17 sets the authentication signature through the core component, with no change
            // check.
            17 -> {
                val component = ComponentLocator.getComponent(CoreComponent::class.java) as CoreComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix core component. This probably means Metrix initialization has failed.",
                        "Metrix", "Setting signature failed"
                    )
                }
                component?.let {
                    Authentication_Provider.get()?.let { au ->
                        au.signature = this.arg
                    }
                }
            }
            // Case 18 updates the custom user id at the core level, through
            // UserIdProvider_Provider, which is a separate store from customId in case 4.
            18 -> {
                val component = ComponentLocator.getComponent(CoreComponent::class.java) as CoreComponent?
                if (component == null && !ComponentLocator.errorsSuppressed) {
                    StringHelper.logError(
                        "Unable to obtain the Metrix core component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user custom id"
                    )
                }
                component?.let {
                    UserIdProvider_Provider.get()?.let { uip ->
                        val cuid = this.arg
                        // Does nothing when the stored id and the new value are both empty. For
                        // example, a stored "" with a new null or "" is skipped, while a stored ""
                        // with a new "x" goes on.
                        if (uip.c().isNotEmpty() || !cuid.isNullOrEmpty()) {
                            // Needs an actual difference: a stored "abc" with a new "abc" stops
                            // here, while a stored "abc" with a new null continues and stores "".
                            if (uip.c() != cuid) {
                                with(Logger2.AnalyticsLogger) {
                                    log(
                                        "Event",
                                        "Updating customUserId",
                                        Pair("New id", cuid)
                                    )
                                }
                                // Null becomes "" so the preference write below always gets a
                                // non-null string.
                                val newId = cuid ?: ""
                                val properties = ir.dorravo.d_2.m
                                // Writes the new id under properties[1] through uip.i, then blanks
                                // properties[2] through uip.j. Both writes happen before the state
                                // is reset.
                                PreferenceSetter.set(uip.i, properties[1], newId)
                                PreferenceSetter.set(uip.j, properties[2], "")
                                // Resets the automation user id state to EMPTY by name and only
                                // then calls uip.a(), so a() runs after the new id has been
                                // written.
                                uip.f.statePref.set(AutomationUserIdState.EMPTY.name)
                                uip.a()
                            }
                        }
                    }

                }
            }
            // Case 19 reports a native ad click. When the adapter component is missing, it logs
            // with a TapsellException attached as the throwable rather than throwing it, and then
            // skips all further work.
            19 -> {
                val adapter = MediationRegistry.getInitializer(AdapterListener::class.java) as AdapterListener?
                if (adapter == null) {
                    Log.e(
                        "Tapsell",
                        "Unable to notify native ad click.",
                        TapsellException("Unable to obtain the Tapsell Legacy adapter component. This probably means that the Tapsell initialization has failed.")
                    )
                }
                if (adapter != null) {
                    // The shared holder is created on first use.
                    if (LegacyNativeStore.attributionStore == null) {
                        // The holder is stored back into the static field, so cases 19 and 20
                        // share one instance from then on.
                        LegacyNativeStore.attributionStore = ValueHolder(26)
                    }
                    val holder = LegacyNativeStore.attributionStore!!
                    // The impression map is keyed by arg. A missing key yields null, and onClick
                    // is then skipped without an error.
                    val impression = (holder.items as LinkedHashMap<String?, Any?>)[this.arg] as NativeImpression?
                    impression?.onClick()
                    val appUtils = LegacyAccess.getInstance()
                    // The ad info is looked up in a separate map. onClick above has already run by
                    // the time a missing entry is detected here.
                    val presentInfo = appUtils.ads[this.arg] as NativeAdInfo?
                    if (presentInfo != null) {
                        // When the ad info exists, ActionRunner with case 12 is posted to the UI
                        // executor instead of running on the calling thread.
                        ExecutorHelpers.executeUi(ActionRunner(appUtils, 12, presentInfo))
                    } else {
                        // When the ad info is absent, the exception carries the Legacy network,
                        // the NATIVE type and arg as a string, so a null id shows as "null".
                        throw AdNotFoundException(
                            ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy,
                            AdType.NATIVE,
                            this.arg.toString()
                        )
                    }

                }
            }
            // Case 20 reports native ad verification. It shares the lazy holder setup with case 19
            // but does not throw when arg has no impression.
            20 -> {
                val adapter = MediationRegistry.getInitializer(AdapterListener::class.java) as AdapterListener?
                if (adapter == null) {
                    Log.e(
                        "Tapsell",
                        "Unable to notify native ad impression.",
                        TapsellException("Unable to obtain the Tapsell Legacy adapter component. This probably means that the Tapsell initialization has failed.")
                    )
                }
                if (adapter != null) {
                    if (LegacyNativeStore.attributionStore == null) {
                        LegacyNativeStore.attributionStore = ValueHolder(26)
                    }
                    val holder = LegacyNativeStore.attributionStore!!
                    ((holder.items as LinkedHashMap<String?, Any?>)[this.arg] as NativeImpression?)?.onVerified()
                }
            }
            // Case 21 destroys a banner. It finds the fill recorded under arg, creates an adapter
            // for the same network and type, and destroys the ad by the fill's requestId. If the
            // created adapter is not a BannerAdapter, nothing is destroyed or removed.
            21 -> {
                ComponentUtils.getMediatorComponent("Unable to destroy banner ad.")?.let { component ->
                    val pandoraAdBridge = (component as ComponentProvider).adController()
                    val fills = pandoraAdBridge.adStateStore.second as LinkedHashMap<String?, AdFillInfo>
                    fills[this.arg]?.let { mediatorAd ->
                        val adId = mediatorAd.requestId
                        val newAd = pandoraAdBridge.createAd(
                            mediatorAd.adNetwork, mediatorAd.type
                        )
                        if (newAd is BannerAdapter) {
                            newAd.destroyAd(adId)
                            // Removes the entry keyed by requestId; the map was looked up by arg.
                            fills.remove(adId)
                        }
                    }
                }
            }
            // Case 22 mirrors case 21 for native ads and requires a NativeAdapter.
            22 -> {
                ComponentUtils.getMediatorComponent("Unable to destroy native ad.")?.let { component ->
                    val pandoraAdBridge = (component as ComponentProvider).adController()
                    val fills = pandoraAdBridge.adStateStore.second as LinkedHashMap<String?, AdFillInfo>
                    fills[this.arg]?.let { mediatorAd ->
                        val adId = mediatorAd.requestId
                        val newAd = pandoraAdBridge.createAd(
                            mediatorAd.adNetwork, mediatorAd.type
                        )
                        if (newAd is NativeAdapter) {
                            newAd.destroyAd(adId)
                            fills.remove(adId)
                        }
                    }
                }
            }
            // Case 23 shows an app open ad. ensureReady runs before the activity is read and
            // before show, and the listener is built with flag 0.
            23 -> {
                ComponentUtils.getMediatorComponent("Unable to show app open ad.")?.let { component ->
                    val provider = component as ComponentProvider
                    val controller = provider.adController()
                    provider.ensureReady()
                    // The current activity is assigned to a non-null Activity, so a null value
                    // throws a NullPointerException here, before show is reached.
                    val currentActivity: Activity = UnityPlayer.currentActivity
                    val listener = AdListenerAdapter(component, this.arg, 0)
                    controller.show(
                        this.arg,
                        AppOpenAdapter(controller, this.arg, currentActivity, listener)
                    )
                }

            }
            // Case 24 is labelled interstitial in its log text but passes a RewardedAdapter built
            // with mode 2 to show, along with a flag-0 listener.
            24 -> {
                ComponentUtils.getMediatorComponent("Unable to show interstitial ad.")?.let { component ->
                    val provider = component as ComponentProvider
                    val controller = provider.adController()
                    provider.ensureReady()
                    val currentActivity: Activity = UnityPlayer.currentActivity
                    val listener = AdListenerAdapter(component, this.arg, 0)
                    controller.show(
                        this.arg,
                        RewardedAdapter(controller, this.arg, currentActivity, listener, 2)
                    )
                }

            }
            // Case 25 shows a native ad. After ensureReady it posts MultiCaseLambda with case 21
            // to the UI executor, passing the activity, arg and the component, instead of calling
            // the controller directly.
            25 -> ComponentUtils.getMediatorComponent("Unable to show native ad.")?.let {
                (it as ComponentProvider).ensureReady()
                val currentActivity: Activity = UnityPlayer.currentActivity
                ExecutorHelpers.executeUi(JavaScriptProxy(currentActivity, this.arg, 21, it))
            }
            else -> ComponentUtils.getMediatorComponent("Unable to show rewarded ad.")?.let { component ->
                val provider = component as ComponentProvider
                // Reached for every caseId outside 0 to 25, including negative values. It shows a
                // rewarded ad along the same path as case 24.
                val controller = provider.adController()
                provider.ensureReady()
                val currentActivity: Activity = UnityPlayer.currentActivity
                // The listener flag here is 1, unlike the 0 used in cases 23 and 24, and the
                // adapter mode is 3 rather than 2.
                val listener = AdListenerAdapter(component, this.arg, 1)
                controller.show(
                    this.arg,
                    RewardedAdapter(controller, this.arg, currentActivity, listener, 3)
                )
            }
        }
    }
}
