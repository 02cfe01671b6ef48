/*
 * Packs many unrelated callbacks into one class: each instance captures two values and a tag, and
 * whichever interface method the caller invokes casts those values to the types that method
 * expects and forwards them. Component factories either build a version entry from the app's
 * Context or create a component inside a trace section. Analytics events are replayed to media
 * listeners, Task completions either resolve an FCM token or clear a deduplicated request, and
 * futures are completed by running work on a captured executor. Instances share no state beyond
 * what the constructor captures, so every call site must pair the right tag with the right value
 * types or the casts throw.
 */
package app.messaging

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Trace

import androidx.emoji2.text.k_2
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import media3compat.eventTimes

import callbacks.ResultCallback

import com.adivery.sdk.a4_2
import com.adivery.sdk.c8_2
import com.adivery.sdk.ha_2
import com.adivery.sdk.m3_2
import com.adivery.sdk.na_2
import com.adivery.sdk.t4_2
import com.adivery.sdk.t9
import com.adivery.sdk.u5_2
import com.adivery.sdk.w4_2
import com.adivery.sdk.wa_2
import com.adivery.sdk.z3_2
import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.inject.Provider
import firebasecompat.RequestDeduplicator
import firebasecompat.b

import components.ComponentSpec
import components.InstanceContainer
import components.InstanceFactory

import deferred.ProviderHandler

import eventstore.EventStore

import fcm.FcmToken
import app.push.FcmTokenManager

import foreground.ForegroundRequest

import app.futures.FutureCompleter
import app.futures.FutureResolver

import guard.GuardedBlock

import ir.dorravo.notification.NotificationInitializer
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messaging.fcm.FcmTokenException

import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.Function0

import mapping.ValueMapper

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason

import notifications.NotificationHandler
import notifications.NotificationTarget

import shared.CompletionAction
import shared.ServiceLookup

import app.mediation.TaskRunner

import upload.Uploader

import trustedtime.DirectExecutor
import work.FlagRunnable

/**
 * Shared callback implementation; [tag] selects which behaviour each callback runs
 * with the captured [first] and [second] values.
 */
class TaskDispatcher(val first: Any?, val tag: Int, val second: Any?) :
    InstanceFactory, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    OnCompleteListener<Any?>, Continuation<Any?, Any?>,
    na_2.a_2, w4_2.a_2, z3_2.b_2, GuardedBlock,
    ValueMapper, FutureResolver, ProviderHandler {

    /**
     * Puts the executor in first and the function in second with tag 24, which is not 23, so
     * attach takes its default branch and runs the function.
     */
    constructor(executor: Executor, function: Function0<*>) : this(executor, 24, function)

    /**
     * Takes its arguments in a different order from the primary constructor: the string becomes
     * first and the leading argument becomes second.
     */
    constructor(second: Any?, first: String?, tag: Int) : this(first, tag, second)

    override fun attach(completer: FutureCompleter): Any? {
        when (tag) {
            23 -> {
                val executor = first as Executor
                val request = second as ForegroundRequest
                // The same flag goes both to the listener registered on the completer's future and
                // to the task sent to the executor.
                val resolved = AtomicBoolean(false)
                val listener = FlagRunnable(resolved, 0)
                val directExecutor = DirectExecutor.INSTANCE
                val dependency = completer.future
                // The listener is registered only when the completer has a future; with no future
                // the task is still submitted.
                if (dependency != null) {
                    dependency.addListener(listener, directExecutor)
                }
                executor.execute(k_2(resolved, 15, completer, request))
                // This branch returns a fixed label string, while the default branch returns Unit.
                return "setForegroundAsync"
            }

            else -> {
                // Follows the same steps as tag 23, but the listener is built with 1 and the task
                // carries the captured function instead of a foreground request.
                val executor = first as Executor
                val function = second as Function0<*>
                val resolved = AtomicBoolean(false)
                val listener = FlagRunnable(resolved, 1)
                val directExecutor = DirectExecutor.INSTANCE
                val dependency = completer.future
                if (dependency != null) {
                    dependency.addListener(listener, directExecutor)
                }
                executor.execute(k_2(resolved, completer, function))
                return Unit
            }
        }
    }

    /**
     * Passes the message, together with the captured handler and target, to
     * NotificationInitializer.e and returns its result unchanged.
     */
    override fun apply(message: Any?): Any? {
        return NotificationInitializer.e(
            first as NotificationHandler, second as NotificationTarget, message as NotificationMessage
        )
    }

    /**
     * Fans one provider out to two handlers, first before second; if the first throws, the second
     * is never called.
     */
    override fun handle(provider: Provider<*>) {
        val firstHandler = first as ProviderHandler
        val secondHandler = second as ProviderHandler
        firstHandler.handle(provider)
        secondHandler.handle(provider)
    }

    /**
     * Delegates to the static z3_2.a with both captured values and returns its result.
     */
    override fun a(): Any? {
        return z3_2.a(first as z3_2, second as a4_2)
    }

    /**
     * Wraps the flags and the collector's event times in an Events object and passes it, with the
     * captured player, to the listener's onEvents.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        (listener as AnalyticsListener).onEvents(
            second as Player, AnalyticsListener.Events(flags, (first as DefaultAnalyticsCollector).eventTimes)
        )
    }

    override fun create(container: InstanceContainer): Any? {
        when (tag) {
            0 -> {
                val libraryVersion = first as String
                val options = second as w9_2
                // The Context is looked up from the container on every create call, so the
                // container must provide one.
                val app = (container as ServiceLookup).get(Context::class.java) as Context
                return VersionEntry(
                    libraryVersion, when (options.kind) {
                        4 -> {
                            val applicationInfo: ApplicationInfo? = app.applicationInfo
                            // A missing ApplicationInfo yields an empty string rather than null.
                            if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                        }

                        5 -> {
                            val applicationInfo: ApplicationInfo? = app.applicationInfo
                            if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                        }

                        // Features are checked in order, so a device reporting both television and
                        // watch is labelled tv; a device with none of them gets an empty string.
                        6 -> when {
                            app.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                            app.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                            app.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                            app.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                            else -> ""
                        }

                        else -> {
                            val installerPackageName =
                                app.packageManager.getInstallerPackageName(app.packageName)
                            // Spaces and slashes become underscores, so "a b/c" becomes "a_b_c"; a
                            // null installer name gives an empty string.
                            if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') /* FirebaseCommonRegistrar.safeValue (private) */ else ""
                        }
                    }
                )
            }

            else -> {
                val name = first as String
                val options = second as ComponentSpec
                // The trace section is named after the component, and the finally block closes it
                // even when the factory throws.
                try {
                    Trace.beginSection(name)
                    return options.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun execute(): Any? {
        when (tag) {
            20 -> {
                val uploader = first as Uploader
                val ids = second as ArrayList<Int>
                val eventStore = uploader.eventStore as EventStore
                // An empty id list skips the statement entirely, so no empty IN clause is ever
                // compiled.
                if (ids.iterator().hasNext()) {
                    val sql =
                        "DELETE FROM events WHERE _id in ${EventStore.joinIds(ids)}"
                    val statement = eventStore.database.compileStatement(sql)
                    statement.execute()
                }
            }

            else -> {
                val uploader = first as Uploader
                val ids = second as HashMap<String, Int>

                // Each entry records its value as a dropped-event count with reason INVALID_PAYLOD
                // under its key; an empty map records nothing.
                ids.forEach {
                    (uploader.metricsStore as EventStore).recordDroppedEvents(
                        it.value,
                        DropReason.INVALID_PAYLOD,
                        it.key
                    )
                }
            }
        }
        // Both branches return null once their store work is done.
        return null
    }

    override fun invoke(listener: Any) {
        // Every branch passes this same event time; only the type of second changes with the tag.
        val time = first as AnalyticsListener.EventTime
        // The tag must match the type held in second, or the cast throws. Tag 3 and tags above 10
        // fall to the track-selection branch, and tag 10 takes a cue group.
        when (tag) {
            1 -> (listener as AnalyticsListener).onPlaybackParametersChanged(time, second as PlaybackParameters)

            2 -> (listener as AnalyticsListener).onAvailableCommandsChanged(time, second as Player.Commands)
            4 -> (listener as AnalyticsListener).onAudioAttributesChanged(time, second as AudioAttributes)
            5 -> (listener as AnalyticsListener).onMetadata(time, second as Metadata)
            6 -> (listener as AnalyticsListener).onTracksChanged(time, second as Tracks)
            // Tag 7 passes a plain cue list and tag 10 a CueGroup, so they reach different onCues
            // overloads.
            7 -> (listener as AnalyticsListener).onCues(time, second as List<androidx.media3.common.text.Cue>)
            8 -> (listener as AnalyticsListener).onDeviceInfoChanged(time, second as DeviceInfo)
            9 -> (listener as AnalyticsListener).onVideoSizeChanged(time, second as VideoSize)
            10 -> (listener as AnalyticsListener).onCues(time, second as CueGroup)
            else -> (listener as AnalyticsListener).onTrackSelectionParametersChanged(time, second as TrackSelectionParameters)
        }
    }

    /**
     * Tag 14 (in TaskDispatcherMoved) forwards the captured intent whatever the task's outcome. Otherwise a failure reaches
     * the callback once through onError, and a success is handed to TaskRunner instead of being
     * processed on the completing thread.
     */
    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            else -> {
                val callback = first as ResultCallback
                val manager = second as FcmTokenManager
                if (!task.isSuccessful) {
                    // The stored token is used only for an IOException whose message is exactly
                    // SERVICE_NOT_AVAILABLE; any other failure, including a null message, goes to
                    // onError.
                    if (task.exception is IOException) {
                        val exception = task.exception
                        // Without Play services the previously stored token is used.
                        if (exception?.message == "SERVICE_NOT_AVAILABLE") {
                            // The early return keeps onError from also firing after the stored
                            // token has been delivered.
                            callback.onResult(manager.tokenStore.get() as FcmToken)
                            return
                        }
                    }
                    callback.onError(
                        FcmTokenException("Request for Fcm InstanceId and Token failed", task.exception)
                    )
                } else {
                    // The task, callback and manager are wrapped in a CompletionAction with tag 25
                    // before being posted.
                    TaskRunner.post(CompletionAction(task, 25, callback, manager))
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val deduplicator = second as RequestDeduplicator
        val triggeringChecksum = first as String
        // The removal is synchronized on the deduplicator, so it cannot interleave with other code
        // that locks the same object.
        synchronized(deduplicator) {
            // The checksum entry is removed whether the task succeeded or failed, and the task
            // itself is returned unchanged as the continuation's result.
            deduplicator.b.remove(triggeringChecksum)
            return task
        }
    }

    /**
     * Passes both captured values and the network argument straight to wa_2.a; nothing else
     * happens here.
     */
    override fun a(network: t4_2?) {
        wa_2.a(first as u5_2, second as m3_2, network)
    }

    /**
     * Passes both captured values and the argument, cast to c8_2, to t9.c_2.c.
     */
    override fun a_5(p0: Any?) {
        t9.c_2.c(first as t9.c_2, second as ha_2, p0 as c8_2)
    }
}
