/*
 * ActionRunner is a zero-argument function that holds two untyped operands and a case number.
 * Nothing runs until invoke(), which casts primary and secondary to whatever the selected case
 * expects. If an operand has the wrong type for the case, the cast throws at that point rather
 * than at construction. The cases are unrelated: Kotlin reflection type refinement and descriptor
 * building, WebView form tracking, metric batching, user attributes, banner layout, ad callbacks,
 * preference access and in-app message queueing. Every caseId outside 0 to 28, including negative
 * ones, falls through to scheduling an ad fill task.
 */
package ir.dorravo.callbacks

import adapters.AdRequest
import app.ads.NativeAdInfo as BannerRequirements
import app.ads.BannerAdapter as BannerViewRegistry
import adapters.NativeAdHolder

import adnetwork.AdNetworkSession
import adnetwork.AppsCollector
import adnetwork.FillTask

import app.mediation.ad.AdConfig as AdErrorListener
import app.mediation.ad.AdListener as AdEventListener
import app.mediation.ad.AdType

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

import app.mediation.AdComponent
import app.mediation.ConfiguredAdComponent
import app.mediation.Dispatcher
import app.support.SdkHelpers

import app.mediation.container.AdContainer as BannerContainer

import com.google.firebase.messaging.a0_2

import metrixanalytics.AnalyticsComponent

import config.ComponentLocator as ModuleManager

import datastore.PreferencesStoreSpec

import inapp.adapter.DeliveryPolicy as SendPriority

import device.PackageInspector

import diagnostics.ErrorReporter

import app.mediation.unit.AdUnitInfo as ErrorCode

import handlers.ActionHandler

import app.inapp.InAppMessageRepository as InAppMessageQueue

import ir.dorravo.analytics.UserAttributesHolder_Provider
import ir.dorravo.attribution.AttributionData
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.messaging.TrackNotification
import ir.dorravo.notification.ui.WebViewActivity
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.report.Report
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.Function0
import kotlin.jvm.internal.k_2
import kotlin.jvm.internal.x_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeAliasConstructorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import ir.dorravo.callbacks.computeNewDefaultTypeQualifiers
import ir.dorravo.callbacks.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import ir.dorravo.callbacks.computeJvmDescriptor
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import ir.dorravo.callbacks.refineTypes

import listeners.AdCallback
import listeners.ErrorReportingCallback

import app.logging.MediationLogger
import app.logging.MetricEvent

import app.metrix.logging.MetrixLogger

import app.device.Duration as TimedOperator

import app.rx2.FilterChain as PendingEmitter
import app.rx2.PassthroughSubject as PublishStream
import app.rx2.BaseSubject as Stream

import requests.PendingRequest

import tasks.CompletionTask
import billboard.DispatchLambda as DeferredTask

import util.Extensions

/**
 * Deferred action selected by [caseId], working on [primary] and [secondary].
 */
class ActionRunner(
    @JvmField val primary: Any?,
    @JvmField val caseId: Int,
    @JvmField val secondary: Any?,
) : k_2(0), Function0<Any?> {

    /**
     * Shortcut for case 14, which lays out the view and adds it to the container when invoked; the
     * registry argument is not passed on.
     */
    constructor(
        registry: BannerViewRegistry?,
        view: TapsellBannerView?,
        container: BannerContainer?,
    ) : this(view, 14, container)

    /**
     * Shortcut for case 15. The request becomes primary and the callback secondary, which is the
     * reverse of the parameter order.
     */
    constructor(callback: AdCallback?, request: AdRequest?) : this(request, 15, callback)

    /**
     * Side-effect cases return Unit. The others return what they compute: refined types, a
     * descriptor or null, preferences, a file handle, a constructor list, a name set, or a map or
     * null.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            // Refines the whole supertype collection of the AbstractTypeConstructor in secondary,
            // using the refiner held by the constructor in primary.
            0 -> {
                (primary as RefinedTypeConstructor).kotlinTypeRefiner
                    .refineTypes((secondary as AbstractTypeConstructor).supertypes)
            }

            // Invokes c on the lazily wrapped type, treats its result as a KotlinType and refines
            // it with the refiner in primary.
            1 -> {
                (primary as KotlinTypeRefiner).refineType((secondary as LazyWrappedType).c.invoke() as KotlinType)
            }

            // Handles a WebView form submission whose JSON text arrives in secondary and is read
            // as a map of strings to strings.
            2 -> {
                val notificationActivity = primary as WebViewActivity
                try {
                    val moshi = notificationActivity.moshi
                    val map = moshi.adapter(Extensions.parameterizedType(Map::class.java, String::class.java))
                        .fromJson(secondary as String?) as Map<String, String>
                    // When c is null no tracking message is stored, but the UI-thread step below
                    // still runs.
                    val messageId: String? = notificationActivity.c
                    if (messageId != null) {
                        // The form map is stored as a UserInputData tracking message for this
                        // message id with the WHENEVER priority.
                        notificationActivity.messageSender.source
                            .insert(TrackNotification("UserInputData", messageId, map), SendPriority.WHENEVER, false)
                    }
                    // Only reached if parsing and storing did not throw, so a failed submission
                    // never posts this UI-thread step.
                    notificationActivity.runOnUiThread(androidx.core.app.a_2(notificationActivity, 20))
                } catch (e: Exception) {
                    // Any exception, such as malformed JSON or a failing insert, is logged here
                    // instead of propagating, and invoke still returns Unit.
                    MetrixLogger.INSTANCE.error("Notification", "Error in sending WebView form message", e)
                }
                Unit
            }

            // Builds a type-alias constructor descriptor that wraps the class constructor in
            // secondary, with the primary descriptor as its original.
            3 -> {
                val typeAliasConstructorDescriptorImpl = primary as TypeAliasConstructorDescriptorImpl
                val classConstructorDescriptor = secondary as ClassConstructorDescriptor
                val functionDescriptorImpl: FunctionDescriptorImpl = TypeAliasConstructorDescriptorImpl(
                    typeAliasConstructorDescriptorImpl.storageManager,
                    typeAliasConstructorDescriptorImpl.typeAliasDescriptor,
                    classConstructorDescriptor,
                    typeAliasConstructorDescriptorImpl,
                    classConstructorDescriptor.annotations,
                    Objects.requireNonNull(classConstructorDescriptor.kind),
                    Objects.requireNonNull(
                        typeAliasConstructorDescriptorImpl.typeAliasDescriptor.source
                    ),
                    null)
                // Without a substitutor for the alias's underlying class the new descriptor is
                // never initialized, and this case returns null.
                val substitutor =
                    `_access$getTypeSubstitutorForUnderlyingClass`(
                        TypeAliasConstructorDescriptorImpl.Companion,
                        typeAliasConstructorDescriptorImpl.typeAliasDescriptor,
                    )
                var result: Any? = null
                if (substitutor != null) {
                    val dispatchReceiverParameter =
                        classConstructorDescriptor.dispatchReceiverParameter
                    var receiverParameterDescriptor: ReceiverParameterDescriptor? = null
                    // A dispatch receiver is substituted so that it matches the alias's type
                    // arguments; a constructor without one passes a null receiver.
                    if (dispatchReceiverParameter != null) {
                        receiverParameterDescriptor =
                            dispatchReceiverParameter.substitute(substitutor)
                        result = receiverParameterDescriptor
                    }
                    // Type parameters and visibility come from the alias, value parameters and
                    // return type come from the primary descriptor, and modality is fixed to
                    // FINAL.
                    functionDescriptorImpl.initialize(
                        null,
                        receiverParameterDescriptor,
                        typeAliasConstructorDescriptorImpl.typeAliasDescriptor
                            .declaredTypeParameters,
                        typeAliasConstructorDescriptorImpl.valueParameters,
                        typeAliasConstructorDescriptorImpl.returnType,
                        Modality.FINAL,
                        typeAliasConstructorDescriptorImpl.typeAliasDescriptor.visibility)
                    // Whenever a substitutor exists, the initialized descriptor is the value
                    // returned, replacing the receiver stored just above.
                    result = functionDescriptorImpl
                }
                result
            }

            // Refines each supertype of the captured type constructor with the refiner in
            // secondary and returns them in their original order.
            4 -> {
                val supertypes =
                    (primary as NewCapturedTypeConstructor).supertypes as Iterable<UnwrappedType>
                val kotlinTypeRefiner = secondary as KotlinTypeRefiner
                supertypes.map { unwrappedType -> unwrappedType.refine_2(kotlinTypeRefiner) }
            }

            // Batches metric events by name and drives one timed stream per name. An event missing
            // either its name or its timeout is ignored.
            5 -> {
                val metricsConfig = secondary as MediationLogger
                val event = primary as MetricEvent
                val metricsName = event.metricsName
                val timeoutMilli = event.timeoutMilli
                if (metricsName != null && timeoutMilli != null) {
                    val newMetrics = metricsConfig.newMetrics
                    val metricsHolder = metricsConfig.metricsHolder
                    // The list is created on first use, so later events with the same name
                    // accumulate in it.
                    if (!newMetrics.containsKey(metricsName)) {
                        newMetrics[metricsName] = ArrayList<MetricEvent>()
                    }
                    (newMetrics[metricsName] as MutableList<MetricEvent>?)?.add(event)
                    // Only the first event for a name creates the stream, applies a Duration of
                    // timeoutMilli milliseconds to it and subscribes a task of kind 7 that carries
                    // that first event. For example, events A and B named load give the list [A,
                    // B], but there is only one stream, built by A.
                    if (!metricsHolder.containsKey(metricsName)) {
                        val cacheHandler: Stream<Boolean> = PublishStream()
                        cacheHandler.addOperator(TimedOperator(timeoutMilli, TimeUnit.MILLISECONDS))
                        Extensions.subscribe(
                            cacheHandler,
                            DeferredTask(metricsConfig, 7, metricsName, event)
                        )
                        metricsHolder[metricsName] = cacheHandler
                    }
                    (metricsHolder[metricsName] as PublishStream<Boolean>?)?.emit(true)
                }
                Unit
            }

            // Sets a custom user attribute given as key primary and value secondary, but only once
            // the analytics component can be obtained.
            6 -> {
                val key = primary as String
                val m = "Unable to set custom user attribute with key $key"
                val module: AnalyticsComponent? =
                    ModuleManager.getModule(AnalyticsComponent::class.java)
                // A missing component is reported unless quietMode is on; in either case the
                // attribute is left unchanged.
                if (module == null && !ModuleManager.quietMode) {
                    ErrorReporter.report(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix",
                        m
                    )
                }
                if (module != null) {
                    val userAttributesHolder = UserAttributesHolder_Provider.get()
                    // It writes and emits only when the stored value differs. Setting the same
                    // value again, or when no holder is available, causes no change event.
                    if (userAttributesHolder != null && userAttributesHolder.attributes[key] != secondary) {
                        userAttributesHolder.attributes[key] = secondary as String
                        userAttributesHolder.attributesChanged.emit(true)
                    }
                }
                Unit
            }

            // Passes the new session id in secondary to the listener in primary.
            7 -> {
                val id = secondary as String
                (primary as ir.dorravo.analytics.a_2).onSessionIdChanged(id)
                Unit
            }

            // Gives the listener the attribution the manager currently holds.
            8 -> {
                val listener = primary as ir.dorravo.attribution.b_2
                val attribution = secondary as ir.dorravo.attribution.AttributionManager
                val ref = attribution.attribution
                listener.onAttributionChanged(ref as AttributionData)
                Unit
            }

            // Runs the request's callback only when its key equals secondary. A null secondary
            // never matches, because the key is cast as non-null.
            9 -> {
                val request = primary as PendingRequest
                if ((request.key as String) == (secondary as String?)) {
                    (request.callback as ActionHandler?)?.invoke()
                }
                Unit
            }

            // Finds the built-in class whose fully qualified name matches the Java annotation and
            // returns its default type.
            10 -> {
                val builtInClassByFqName = primary as LazyJavaResolverContext
                val builtInClassByFqName2 =
                    builtInClassByFqName.module.builtIns
                val annotationDescriptor = secondary as JavaAnnotationDescriptor
                val builtInClassByFqName3 = builtInClassByFqName2.getBuiltInClassByFqName(
                    annotationDescriptor.fqName
                )
                builtInClassByFqName3.defaultType
            }

            // Opens the shared preferences file named by secondary in mode 0, which is
            // Context.MODE_PRIVATE.
            11 -> (primary as Context).getSharedPreferences(secondary as String?, 0)

            // Reports a native banner click to Tapsell, using the holder's context and the ad and
            // zone ids of the ad info.
            12 -> {
                val view = (primary as NativeAdHolder).context
                val bannerRequirements = secondary as BannerRequirements
                val adId = bannerRequirements.adId
                val zoneId = bannerRequirements.zoneId
                TapsellNativeBannerManager.click(
                    view,
                    adId,
                    zoneId
                )
                Unit
            }

            // Looks up the banner view entry for key secondary through SdkHelpers.getValue and
            // posts true to it.
            13 -> {
                val bannerViews = (primary as BannerViewRegistry).bannerViews
                SdkHelpers.getValue(secondary as String?, bannerViews)
                    .post(true)
                Unit
            }

            // Keeps any existing width and height. Without layout params the width defaults to -1
            // (MATCH_PARENT) and the height to -2 (WRAP_CONTENT), and the banner is centered. The
            // params are set before addView so the container receives FrameLayout params.
            14 -> {
                val tapsellBannerView = primary as TapsellBannerView
                val layoutParams = tapsellBannerView.getLayoutParams()
                val layoutParams2 = tapsellBannerView.getLayoutParams()
                tapsellBannerView.setLayoutParams(
                    FrameLayout.LayoutParams(
                        if (layoutParams != null) layoutParams.width else -1,
                        if (layoutParams2 != null) layoutParams2.height else -2,
                        Gravity.CENTER))
                val frameLayout = secondary as BannerContainer
                frameLayout.addView(tapsellBannerView)
                Unit
            }

            // Only interstitial requests report a failure, with ErrorCode.UNKNOWN; for any other
            // ad type the case does nothing.
            15 -> {
                if ((primary as AdRequest).adType == AdType.INTERSTITIAL) {
                    (secondary as AdCallback as ErrorReportingCallback).onFailure(ErrorCode.UNKNOWN)
                }
                Unit
            }

            // Passes the event string in secondary to the component's onEvent.
            16 -> {
                (primary as AdCallback as AdComponent).onEvent(secondary as String)
                Unit
            }

            // Computes default type qualifiers from the annotations of a class or package fragment
            // descriptor.
            17 -> {
                (primary as LazyJavaResolverContext).computeNewDefaultTypeQualifiers(
                    (secondary as ClassOrPackageFragmentDescriptor).annotations
                )
            }

            // Same computation as case 17, but the Annotations object is given directly.
            18 -> {
                (primary as LazyJavaResolverContext).computeNewDefaultTypeQualifiers(
                    secondary as Annotations,
                )
            }

            // Creates a lazy package fragment for the Java package in secondary, using the
            // provider's a.
            19 -> {
                val lazyJavaPackageFragmentProvider =
                    primary as LazyJavaPackageFragmentProvider
                LazyJavaPackageFragment(
                    lazyJavaPackageFragmentProvider.a,
                    secondary as JavaPackage
                )
            }

            // Appends the suffix to the spec name, so a spec named settings gives
            // settings.preferences_pb, and passes that name with the context to b_2.i.
            20 -> {
                val context = primary as Context
                val string = (secondary as PreferencesStoreSpec).name + ".preferences_pb"
                android.support.v4.media.session.b_2.i(context, string)
            }

            // Appends the in-app message to the end of the queue's list.
            21 -> {
                (primary as InAppMessageQueue).messages.add(secondary as InAppMessage)
                Unit
            }

            // Delivers a pending value at most once: with nothing pending it sets b on the a0_2
            // holder to null instead.
            22 -> {
                val emitter = primary as PendingEmitter
                val mCurrentValue = emitter.pendingValue
                val areEqual = mCurrentValue == null
                if (areEqual) {
                    val holder = secondary as a0_2
                    holder.b = null
                } else {
                    emitter.source.consumer.invoke(mCurrentValue) // Invoke the callback
                    // Clearing after delivery means a second run with no new value takes the other
                    // branch rather than delivering the value again.
                    emitter.pendingValue = null
                }
                Unit
            }

            // Resolves the declared Java constructors of n. For a record class it may add a
            // default record constructor, then lets synthetic parts add more and enhances all
            // signatures.
            23 -> {
                val context = secondary as LazyJavaResolverContext
                val classConstructorDescriptor = primary as LazyJavaClassMemberScope
                val javaConstructors =
                    classConstructorDescriptor.n.constructors
                val arrayList: ArrayList<ClassConstructorDescriptor> =
                    ArrayList(javaConstructors.size)
                for (javaConstructor in javaConstructors) {
                    arrayList.add(
                        LazyJavaClassMemberScope.`_access$resolveConstructor`(
                            classConstructorDescriptor,
                            javaConstructor
                        )
                    )
                }
                if (classConstructorDescriptor.n.isRecord) {
                    val descriptor =
                        LazyJavaClassMemberScope.`_access$createDefaultRecordConstructor`(classConstructorDescriptor)
                    // The JVM descriptor is computed without the name, so only parameter types
                    // decide whether a declared constructor clashes with the record one.
                    val signatureVisibility = descriptor.computeJvmDescriptor(withName = false)
                    if (!arrayList.isEmpty()) {
                        for (obj in arrayList) {
                            // A declared constructor already has the record constructor's signature
                            if (obj.computeJvmDescriptor(withName = false) == signatureVisibility) {
                                val syntheticResolveExtension =
                                    context.components.syntheticPartsProvider
                                val functionDescriptor =
                                    classConstructorDescriptor.m
                                syntheticResolveExtension.generateConstructors(
                                    functionDescriptor,
                                    arrayList
                                )
                                val signatureEnhancement =
                                    context.components.signatureEnhancement
                                // On a clash the default record constructor is neither added nor
                                // cached, and this return leaves invoke directly with the enhanced
                                // list.
                                return signatureEnhancement.enhanceSignatures(
                                    context,
                                    if (arrayList.isEmpty()) listOfNotNull(
                                        LazyJavaClassMemberScope.`_access$createDefaultConstructor`(
                                            classConstructorDescriptor
                                        )
                                    ) else arrayList
                                ).toList()
                            }
                        }
                    }
                    // With no clash the record constructor joins the list and is recorded in the
                    // resolver cache against n.
                    arrayList.add(descriptor)
                    context.components.javaResolverCache
                        .recordConstructor(classConstructorDescriptor.n, descriptor)
                }
                // Non-record classes, and records without a clash, continue here to the same
                // generate-then-enhance steps.
                val syntheticResolveExtension2 =
                    context.components.syntheticPartsProvider
                val functionDescriptor2 =
                    classConstructorDescriptor.m
                syntheticResolveExtension2.generateConstructors(
                    functionDescriptor2,
                    arrayList
                )
                val signatureEnhancement2 =
                    context.components.signatureEnhancement
                signatureEnhancement2.enhanceSignatures(
                    context,
                    if (arrayList.isEmpty()) listOfNotNull(
                        LazyJavaClassMemberScope.`_access$createDefaultConstructor`(classConstructorDescriptor)
                    ) else arrayList
                ).toList()
            }

            // Returns the class names the finder knows in the package given by the scope's
            // n.fqName.
            24 -> {
                val constructors =
                    (primary as LazyJavaResolverContext).components.finder
                        .knownClassNamesInPackage(
                            (secondary as LazyJavaPackageScope).n.fqName
                        )
                constructors
            }

            // Builds a map from each of the six listed package names to whether getPackageInfo
            // returned non-null for it.
            25 -> {
                val nativeAdRequirement = primary as AppsCollector
                val context2 = nativeAdRequirement.packages
                val packageNames = listOf(
                    "com.android.vending",
                    "com.farsitel.bazaar",
                    "ir.mservices.market",
                    "ir.divar",
                    "cab.snapp.passenger",
                    "com.dotin.wepod"
                )
                val installedApps = buildMap<String, Boolean> {
                    packageNames.map { put(it, context2.getPackageInfo(it) != null) }
                }
                val appsQueryEnabled = secondary as ConfiguredAdComponent
                val queryAllowed = !PackageInspector.isQueryDisabled(context2)
                // The result is null when package queries are disabled or when the
                // appsQueryEnabled flag (default true) is false. Because and does not
                // short-circuit, the flag is always read.
                if (queryAllowed and appsQueryEnabled.getBoolean("appsQueryEnabled", true)) installedApps else null
            }

            // Groups the sent reports by class simple name and logs the counts. For example, two
            // reports of one class and one of another log counts of 2 and 1 under those names.
            26 -> {
                val reports = primary as List<Report>
                val counts = reports
                    .groupBy { x_2.a.b(it.javaClass).simpleName }
                    .mapValues { it.value.size }
                MediationLogger.INSTANCE.log(
                    "Mediator", "Report", "Reports were successfully sent.",
                    kotlin.Pair("Count", counts)
                )
                (secondary as CompletionTask).invoke()
                Unit
            }

            27 -> {
                // Tells the listener that the ad with the id in secondary is ready; the id may be
                // null.
                val adEntry = primary as AdEventListener
                val id3 = secondary as String?
                adEntry.onAdReady(id3)
                Unit
            }

            28 -> {
                // Passes the error code in secondary to the listener's onError.
                val adReport = primary as AdErrorListener
                val logType = secondary as ErrorCode
                adReport.onError(logType)
                Unit
            }

            else -> {
                // Default case: queues a FillTask with the session, the zone id from the fill info
                // and 1 on the Dispatcher.
                val session = primary as AdNetworkSession
                val zoneId = (secondary as AdFillInfo).zoneId
                Dispatcher.execute(FillTask(session, zoneId, 1))
                Unit
            }
        }
    }
}
