/*
 * Runs one of many unrelated zero-argument actions, picked by an integer code, so that a single
 * Function0 class can serve in place of many separate lambdas. Each constructor stores a target
 * and a code, and invoke casts the target to the type that code expects before running the
 * matching branch. Some branches return a value and others return Unit, so callers must know which
 * code they built. Code 1 registers new runners with codes 2 and 3 on settings change registries,
 * so those refresh steps run again whenever the settings store changes.
 */
package app.tasks2

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.media.MediaPlayer

import androidx.work.Worker

import app.dispatch.AdsContext
import arrays.ArrayUtils
import events.ListenerRegistry
import app.support.SdkHelpers
import mapping.Mapper
import notification.NotificationJson
import parsing.ParsedToken
import permissions.Permissions
import renderer.RendererOptions
import app.rx2.BaseSubject
import app.rx2.Predicate
import app.sentry.SentryAppender
import app.sentry.SentryEnvelopeApi
import app.sentry.SentryReportScheduler
import app.session.BooleanFunction
import app.session.EndSessionTaskCanceller
import app.session.EndSessionTaskScheduler
import app.session.FlagSetter
import app.session.FlagSetterForPause
import app.session.SessionFlowAction
import app.session.SessionFlowActionForPause
import app.session.SessionPauseErrorHandler
import app.session.SessionResumeErrorHandler
import slots.Slot
import tokens.Token
import utils.collectWith
import utils.isValidUrl

import ir.dorravo.notification.actions.DialogAction
import ir.tapsell.mediation.sentry.SentryInitializer
import ir.tapsell.mediation.session.SessionInitializer

import kotlin.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance
import reflectcompat.replace
import reflectcompat.d
import reflectcompat.isContainsOnlyUnsignedTypes

/**
 * target must match the type the code's branch casts to, or invoke throws ClassCastException; any
 * code not listed falls to the else branch.
 */
class TaskRunner(
    @JvmField val target: Any?,
    @JvmField val targetId: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Wraps any Function0 so that invoking this runner calls it and discards its result.
     */
    constructor(action: Function0<*>) : this(target = action, targetId = 13)

    /**
     * Keeps only the builder, under code 9, so invoking it marks the notification auto-cancel.
     */
    constructor(builder: Notification.Builder, notificationJson: NotificationJson) : this(target = builder, targetId = 9)

    override fun invoke(): Any? {
        return when (targetId) {
            // Returns a new ParsedToken array of the same length as the token array, every slot
            // null; for three tokens the result is [null, null, null].
            14 -> arrayOfNulls<ParsedToken>((target as Array<Token>).size)
            13 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            12 -> (target as TypeProjection).type
            // stop is called only while playing, so invoking this on a player that is not playing
            // does nothing.
            11 -> (target as MediaPlayer).run {
                if (isPlaying) stop()
                Unit
            }

            10 -> {
                ((target as Slot).session as Function0<*>).invoke()
                Unit
            }

            9 -> {
                (target as Notification.Builder).setAutoCancel(true)
                Unit
            }

            8 -> (target as NotificationJson).run {
                // Gathers the notification's main action followed by each button's action, in
                // button order.
                val actions = ArrayUtils.iterableOf(
                    notification.action,
                    *notification.buttons.map { it.action }.toTypedArray(),
                )

                // Only dialog actions are checked, and an icon is fetched into the "images" group
                // only when its URL is non-null and passes isValidUrl.
                actions.filterIsInstance<DialogAction>()
                    .forEach {
                        val iconUrl = it.iconUrl
                        if (iconUrl != null && iconUrl.isValidUrl()) {
                            imageDownloader.download(iconUrl, "images")
                        }
                    }
                Unit
            }

            7 -> (target as Activity).run {
                // Builds an intent for the app's notification settings screen, giving the package
                // name under two extra keys and the app uid under a third.
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                startActivity(intent)
                // Reads the shared permission set
                Permissions.requested
                Unit
            }

            6 -> (target as DescriptorRendererImpl).withOptions(RendererOptions.OPTIONS_CHANGE) as DescriptorRendererImpl
            5 -> (target as SessionInitializer).run {
                appState.run {
                    // Both flags on the app state follow the foreground and ad-showing streams
                    // from the config.
                    config.foreground.collectWith(FlagSetter(this))
                    config.adShowing.collectWith(FlagSetterForPause(this))
                }

                sessionProvider.run {
                    sessionSubject.let {
                        // The NOT predicate lets false values through to the scheduler, and the
                        // IDENTITY predicate below lets true values through to the canceller.
                        it.filters.add(Predicate(BooleanFunction.NOT))
                        it.collectWith(EndSessionTaskScheduler(this))
                    }

                    sessionSubject.let {
                        it.filters.add(Predicate(BooleanFunction.IDENTITY))
                        it.collectWith(EndSessionTaskCanceller(this))
                    }

                    config.let {
                        // Each stream gets its own action and error handler, one pair for resume
                        // and one for pause.
                        BaseSubject.observe(it.foreground, SessionFlowAction(this), SessionResumeErrorHandler(this))
                        BaseSubject.observe(it.adShowing, SessionFlowActionForPause(this), SessionPauseErrorHandler(this))
                    }
                }

                sentryDataProvider.run {
                    // Adds the data provider to the Sentry client's provider list.
                    sentry.sentryClient.providers.add(this)
                }
                Unit
            }

            // Returns a new Mapper over the ads context, built with the argument 2.
            4 -> Mapper(target as AdsContext, 2)
            3 -> {
                (target as SentryReportScheduler).scheduleReport()
                Unit
            }

            2 -> {
                (target as SentryAppender).refreshLogging()
                Unit
            }

            1 -> (target as SentryInitializer).run {
                // The envelope API must be set before refreshLogging and scheduleReport run, since
                // these steps run in order right after it.
                networkCourier.envelopeApi = networkCourier.apiFactory.create(
                    "https://example.com",
                    SentryEnvelopeApi::class.java,
                    networkCourier.httpClient,
                ) as SentryEnvelopeApi
                sentryLogHandler.run {
                    refreshLogging()
                    (settings.store.changes as ListenerRegistry).register(TaskRunner(this, 2))
                }
                schedulingController.run {
                    scheduleReport()
                    (settings.store.changes as ListenerRegistry).register(TaskRunner(this, 3))
                }
                Unit
            }
            // Returns the worker's own result unchanged.
            0 -> (target as Worker).doWork()
            else -> (target as IntegerLiteralTypeConstructor).run {
                // Builds a supertype list that starts with Comparable, using an in-projection of d
                // as its argument.
                val list: MutableList<KotlinType> = ArrayUtils.newArrayList(
                    builtIns.comparable.defaultType.replace(
                        newArguments = SdkHelpers.singletonListOf(TypeProjectionImpl(Variance.IN_VARIANCE, d))
                    )
                )
                // Number is added as a second entry only when the constructor's possible types are
                // not all unsigned.
                if (!isContainsOnlyUnsignedTypes()) {
                    list.add(builtIns.numberType)
                }
                list
            }
        }
    }
}
