/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores two untyped
 * operands and a type code; run() switches on the code, casts the operands to the types that
 * branch expects, and performs one call or short routine. Each operand pair must match its code,
 * or the casts throw ClassCastException when run() executes rather than at construction. Codes 0
 * to 24 select their own branches, and any other code runs the Callable-into-task branch. Every
 * branch ends in return, so exactly one action runs per call.
 */
package app.bridge

import android.app.job.JobParameters
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.widget.Toast
import app.metrix.logging.AnalyticsLogger
import app.billing.Base64Table
import app.billing.DeviceInfo
import app.config.ConfigFlagReader
import com.google.android.datatransport.runtime.TransportRuntime as DeliveryRuntime
import com.google.android.datatransport.runtime.TransportContext
import app.dispatch.CacheConfig
import app.dispatch.WorkGenerationalId
import app.eventbus.BusEvent
import app.eventbus.EventSubscriber
import app.execution.ExecutionTracker
import androidx.work.impl.StartStopToken as WorkRunner
import app.font.FontCallback
import app.future.ResultSink
import app.inapp.InAppMessageManager
import app.inapp.InAppMessageView
import app.inject.DeferredProvider
import app.inject.ProviderSet
import app.payload.Payload
import com.google.android.datatransport.Priority
import app.receiver.Receiver
import app.report.ReportSender
import app.sentry.SentryDispatcher
import app.threads.PendingTask
import app.threads.ThreadSetup
import app.transport.NamedWorker
import app.util.AppUtils
import app.work.CompletionCallback
import com.adivery.sdk.c0_2
import com.adivery.sdk.f1_2
import com.adivery.sdk.networks.adivery.AdActivity
import com.adivery.sdk.o1_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import ir.dorravo.notification.inapp.InAppMessageContent
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.utils.MetrixNotificationUnhandledException
import ir.melderel.billingclient.R
import ir.melderel.billingclient.util.DialogActivity
import net.selvato.TaskHolder
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * second and first hold the operands in the roles each branch casts them to. type picks the branch
 * and is a val, so the same instance repeats the same action each time it runs.
 */
class SwitchRunnable(val second: Any, val type: Int, val first: Any) : Runnable {

    /**
     * Shortcut for code 2, which hands the context and string to f1_2.a. The arguments are stored
     * swapped: value goes in second and context goes in first.
     */
    constructor(context: Context, value: String) : this(value, 2, context)

    override fun run() {
        when (type) {
            0 -> {
                c0_2.a(second as String, first as c0_2)
                return
            }
            1 -> {
                com.adivery.sdk.e0_2.a(second as kotlin.jvm.internal.v_2, first as Runnable)
                return
            }
            2 -> {
                f1_2.a(first as Context, second as String)
                return
            }
            3 -> {
                com.adivery.sdk.g_2.b(second as com.adivery.sdk.g_2, first as View)
                return
            }
            4 -> {
                com.adivery.sdk.u0_2.a(second as com.adivery.sdk.u0_2, first as View)
                return
            }
            5 -> {
                com.adivery.sdk.v0_2.a(second as com.adivery.sdk.v0_2, first as com.adivery.sdk.h0_2)
                return
            }
            6 -> {
                com.adivery.sdk.w_2.a(second as Context, first as CountDownLatch)
                return
            }
            7 -> {
                com.adivery.sdk.w0_2.a(second as com.adivery.sdk.w0_2, first as com.adivery.sdk.s_2)
                return
            }
            8 -> {
                com.adivery.sdk.x0_2.a(second as com.adivery.sdk.x0_2, first as com.adivery.sdk.h0_2)
                return
            }
            9 -> {
                val service = second as JobInfoSchedulerService
                val parameters = first as JobParameters
                // A false second argument tells the JobScheduler that the job is done and does not
                // need to be rescheduled.
                service.jobFinished(parameters, false)
                return
            }
            10 -> {
                val sender = second as ReportSender
                val latch = first as CountDownLatch
                // Any exception from the upload is swallowed so the countdown below still happens.
                // A thread waiting on the latch is released whether or not the upload succeeded.
                try {
                    val info = sender.transport
                    val priority = Priority.HIGHEST
                    if (info != null) {
                        // The transport context is copied with HIGHEST priority before the
                        // uploader is asked to log and update its state.
                        val context = (info.transportContext as TransportContext).withPriority(priority)
                        DeliveryRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                    } else {
                        AppUtils.logWarning("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", info)
                    }
                } catch (ignored: Exception) {
                }
                latch.countDown()
                return
            }
            11 -> {
                val activity = second as DialogActivity
                val holder = first as DeviceInfo
                val dialogActivity = DialogActivity.a
                // Fills the holder from build constants, a fixed client version and the package
                // name. The SKU is added only when the launching intent carries one; otherwise sku
                // keeps its earlier value.
                holder.manufacturer = Build.MANUFACTURER
                holder.model = Build.MODEL
                holder.sdkVersion = Build.VERSION.SDK_INT
                holder.clientVersion = 5
                holder.androidId = "android_id"
                holder.packageName = activity.applicationContext.packageName
                val intent = activity.intent
                if (intent != null) {
                    val sku = intent.getStringExtra("SKU")
                    if (sku != null) {
                        holder.sku = sku
                    }
                }
                // If any put throws JSONException, the whole payload falls back to an empty
                // object, so the link still opens with an encoded "{}".
                val jsonPayload = try {
                    JSONObject().apply {
                        put("aal", holder.sdkVersion)
                        put("ver", holder.clientVersion)
                        put("aid", holder.aid as String?)
                        put("and", holder.androidId as String?)
                        put("pk", holder.packageName as String?)
                        put("sid", holder.sku as String?)
                        put("mdl", holder.model as String?)
                        put("mfc", holder.manufacturer as String?)
                    }
                } catch (ignored: JSONException) {
                    JSONObject()
                }
                // Base64-encode the JSON payload with the billing client's alphabet
                val bytes = jsonPayload.toString().toByteArray(StandardCharsets.UTF_8)
                val length = bytes.size
                val alphabet = Base64Table.ALPHABET
                // Each 3 input bytes become 4 output characters, and the last partial group is
                // rounded up. For example, 10 bytes give (10 + 2) / 3 * 4 = 16 characters.
                val encodedLength = (length + 2) / 3 * 4
                val outputLength = encodedLength / Int.MAX_VALUE + encodedLength
                val output = ByteArray(outputLength)
                // The loop takes only groups with all three bytes present. Stopping at length - 2
                // leaves 0, 1 or 2 bytes for the tail step.
                val fullGroupsEnd = length - 2
                var inputIndex = 0
                var outputIndex = 0
                var lineLength = 0
                while (inputIndex < fullGroupsEnd) {
                    // Each byte is shifted left 24 and then unsigned right, which drops sign
                    // extension and places it in its 8-bit slot of a 24-bit group, first byte
                    // highest.
                    val bits = (bytes[inputIndex].toInt() shl 24 ushr 8) or
                        (bytes[inputIndex + 1].toInt() shl 24 ushr 16) or
                        (bytes[inputIndex + 2].toInt() shl 24 ushr 24)
                    // The 24 bits are cut into four 6-bit alphabet indexes, highest first. Each is
                    // masked with 0x3f except the top one, which the shift already limits to
                    // 0..63.
                    output[outputIndex] = alphabet[bits ushr 18]
                    val nextIndex = outputIndex + 1
                    output[nextIndex] = alphabet[bits ushr 12 and 0x3f]
                    output[outputIndex + 2] = alphabet[bits ushr 6 and 0x3f]
                    output[outputIndex + 3] = alphabet[bits and 0x3f]
                    lineLength += 4
                    if (lineLength == Int.MAX_VALUE) {
                        outputIndex += 4
                        output[outputIndex] = 10
                        lineLength = 0
                        outputIndex = nextIndex
                    }
                    inputIndex += 3
                    outputIndex += 4
                }
                // Tail for a partial group. With 10 input bytes, the loop covers bytes 0 to 8 and
                // leaves one byte, which yields two characters followed by two padding bytes of
                // value 61.
                if (inputIndex < length) {
                    val remaining = length - inputIndex
                    val leadingBits = (if (remaining > 0) bytes[inputIndex].toInt() shl 24 ushr 8 else 0) or
                        (if (remaining > 1) bytes[inputIndex + 1].toInt() shl 24 ushr 16 else 0)
                    val bits = (if (remaining > 2) bytes[inputIndex + 2].toInt() shl 24 ushr 24 else 0) or leadingBits
                    // One remaining byte fills two characters and two padding bytes. Two remaining
                    // bytes fill three characters and one padding byte.
                    if (remaining != 1) {
                        if (remaining != 2) {
                            if (remaining == 3) {
                                output[outputIndex] = alphabet[bits ushr 18]
                                output[outputIndex + 1] = alphabet[bits ushr 12 and 0x3f]
                                output[outputIndex + 2] = alphabet[bits ushr 6 and 0x3f]
                                output[outputIndex + 3] = alphabet[bits and 0x3f]
                            }
                        } else {
                            output[outputIndex] = alphabet[bits ushr 18]
                            output[outputIndex + 1] = alphabet[bits ushr 12 and 0x3f]
                            output[outputIndex + 2] = alphabet[bits ushr 6 and 0x3f]
                            output[outputIndex + 3] = 61
                        }
                    } else {
                        output[outputIndex] = alphabet[bits ushr 18]
                        output[outputIndex + 1] = alphabet[bits ushr 12 and 0x3f]
                        output[outputIndex + 2] = 61
                        output[outputIndex + 3] = 61
                    }
                    lineLength += 4
                    if (lineLength == Int.MAX_VALUE) {
                        outputIndex += 4
                        output[outputIndex] = 10
                    }
                }
                // The encoded payload travels as the p query parameter of an https URI, and the
                // built URI is parsed again to become the VIEW intent's data.
                val encodedPayload = String(output, 0, outputLength)
                val uri = Uri.Builder().apply {
                    scheme("https")
                    authority("paygiri.melderel.ir")
                    appendPath("client-not-installed")
                    appendQueryParameter("p", encodedPayload)
                }.build()
                val browserIntent = Intent("android.intent.action.VIEW").apply {
                    data = Uri.parse(uri.toString())
                }
                // If no app handles the VIEW intent, ActivityNotFoundException is caught and a
                // long toast reports the missing browser, so the activity does not crash.
                try {
                    activity.startActivity(browserIntent)
                } catch (ignored: ActivityNotFoundException) {
                    Toast.makeText(activity.applicationContext, R.string.error_browser_not_found, 1).show()
                }
                return
            }
            12 -> {
                AdActivity.a_2.a(second as o1_2, first as Context)
                return
            }
            13 -> {
                val runnable = second as Runnable
                val worker = first as CompletionCallback
                // finally runs onComplete even when the runnable throws; the exception still
                // propagates out of run().
                try {
                    runnable.run()
                } finally {
                    worker.onComplete()
                }
                return
            }
            14 -> {
                val manager = second as InAppMessageManager
                val message = first as InAppMessage
                val shownMessages = manager.activeMessages
                // Each active message's pendingShow flag is cleared before the new message is
                // queued under the manager's lock. processQueue then runs outside that lock, and a
                // JSONException from it is logged and not rethrown.
                for (inAppMessage in shownMessages) {
                    inAppMessage.pendingShow = false
                }
                try {
                    synchronized(manager.lock) {
                        manager.queue.add(message)
                    }
                    manager.processQueue()
                } catch (e: JSONException) {
                    AnalyticsLogger.logError("InAppMessageController", "ERROR processing InAppMessageJson JSON Response.", e)
                }
                return
            }
            15 -> {
                val messageContent = second as InAppMessage
                val content = first as InAppMessageContent
                val tag = InAppMessageView.TAG
                ConfigFlagReader.showInAppMessage(messageContent, content)
                return
            }
            16 -> {
                val worker = second as NamedWorker
                val runnable = first as Runnable
                val actionName = worker.name
                // Any Throwable from the runnable is caught and reported, wrapped in
                // MetrixNotificationUnhandledException, with a message built from the worker name,
                // so it never escapes run().
                try {
                    runnable.run()
                } catch (throwable: Throwable) {
                    val message = kotlin.jvm.internal.j_2.d(actionName, "Unhandled error occurred in ")
                    AnalyticsLogger.logUnhandled(message, MetrixNotificationUnhandledException(throwable.message, throwable))
                }
                return
            }
            17 -> {
                val listener = second as Receiver
                val event = first as Payload
                listener.receive(event)
                return
            }
            18 -> {
                val handler = second as ExecutionTracker
                val workId = first as WorkGenerationalId
                // Every listener is told, while the tracker's lock is held, that this work id
                // finished with false. Code that holds the same lock elsewhere cannot interleave
                // with this loop.
                synchronized(handler.lock) {
                    for (listener in handler.listeners) {
                        listener.onWorkFinished(workId, false)
                    }
                }
                return
            }
            19 -> {
                val observer = second as FontCallback
                val typeface = first as Typeface
                observer.onTypefaceLoaded(typeface)
                return
            }
            20 -> {
                val config = second as CacheConfig
                val runner = first as WorkRunner
                val dispatcher = config.dispatcher as SentryDispatcher
                // The runner is enqueued with priority 3 on the config's dispatcher. That
                // dispatcher must be a SentryDispatcher, or the cast throws.
                dispatcher.enqueueWithPriority(runner, 3)
                return
            }
            21 -> {
                val component = second as DeferredProvider
                val provider = first as com.google.firebase.inject.Provider<*>
                // EMPTY marks a provider that is not yet set. A second call finds the delegate
                // already replaced and raises the once-only error.
                if (component.delegate === DeferredProvider.EMPTY) {
                    val deferred = synchronized(component) {
                        val pending = component.handler
                        component.handler = null
                        component.delegate = provider
                        pending
                    }
                    // The handler swap and delegate assignment happen together under the
                    // component's monitor. The pending handler is notified only after that monitor
                    // is released.
                    deferred.onProviderAvailable(provider)
                } else {
                    StateErrors.raise("provide() can be called only once.")
                }
                return
            }
            22 -> {
                val registry = second as ProviderSet
                val provider = first as com.google.firebase.inject.Provider<*>
                // Under the registry's monitor: while values is null, the provider is kept in
                // pendingProviders for later. Otherwise it is resolved at once with get() and its
                // value is added.
                synchronized(registry) {
                    val injectedSet = registry.values
                    if (injectedSet == null) {
                        registry.pendingProviders.add(provider)
                    } else {
                        injectedSet.add(provider.get())
                    }
                }
                return
            }
            23 -> {
                // The entry's key must be an EventSubscriber, and it receives the event directly
                // on the thread running this.
                val entry = second as Map.Entry<*, *>
                val event = first as BusEvent
                (entry.key as EventSubscriber).onEvent(event)
                return
            }
            24 -> {
                val executor = second as ThreadSetup
                val command = first as Runnable
                // Priority and StrictMode policy are set on whatever thread runs this, before the
                // command, so the command runs under them. A null policy leaves the thread's
                // current policy unchanged.
                Process.setThreadPriority(executor.threadPriority)
                val policy = executor.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                command.run()
                return
            }
            else -> {
                // Reached for every code outside 0 to 24. The callable's result, or the exception
                // it throws, is delivered to the holder's task, which must be a PendingTask.
                val callable = second as Callable<*>
                val taskHolder = first as TaskHolder
                val task: ResultSink = taskHolder.task as PendingTask
                try {
                    task.setResult(callable.call())
                } catch (exception: Exception) {
                    task.setError(exception)
                }
                return
            }
        }
    }

}
