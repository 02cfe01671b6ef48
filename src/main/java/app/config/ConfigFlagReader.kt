/*
 * Combines three jobs in one class, and flagId picks the branch for each call: a dependency
 * factory, a Task continuation for RPC replies, and a supplier whose zza returns one value per id.
 * The companion holds one shared instance per id, and it also holds the in-app message path.
 * ensureNotificationComponent guards that path first. showInAppMessage then finds the current
 * activity, or tries once more after 200 ms on the main Looper, and may wait for the showing view
 * to dismiss. Finally initInAppMessage records the new view as InAppMessageView.current and passes
 * the rest to the UI thread.
 */
package app.config

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.d6
import com.google.android.gms.internal.measurement.e5_2
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.measurement.j5_2
import com.google.android.gms.internal.measurement.k5
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p4
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.v5_2
import com.google.android.gms.internal.measurement.w5_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import app.inapp.InAppMessageView
import app.notification.NotificationInjector
import app.device2.PermissionUtils
import components.InstanceContainer as DependencyContainer
import components.InstanceFactory
import ir.dorravo.notification.inapp.InAppMessageContent
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.InAppMessage
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Objects
import config.ComponentLocator
import app.metrix.logging.AnalyticsLogger

/** Each instance serves one of several roles, selected by [flagId]. */
class ConfigFlagReader(@JvmField val flagId: Int) : FlagSupplier, Continuation<Any?, Any?>, InstanceFactory {

    /**
     * Ignores flagId: every instance hands the container to AnalyticsConnectorRegistrar.zza and
     * returns its result.
     */
    override fun create(container: DependencyContainer): Any {
        return AnalyticsConnectorRegistrar.zza(container)
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        // Id 24 unwraps a notification; every other id treats the task as an RPC reply carrying a
        // Bundle.
        return when (flagId) {
            24 -> {
                // This branch does not check isSuccessful, so it expects a finished, successful
                // task whose result is a Bundle; otherwise reading or casting the result throws.
                val bundle: Bundle = task.result as Bundle
                val intent: Intent? = bundle.getParcelable<Intent>("notification_data")
                // Returns null when the Bundle has no "notification_data" Intent; otherwise it
                // wraps that Intent in a CloudMessage.
                intent?.let { CloudMessage(it) }
            }
            else -> {
                if (task.isSuccessful) {
                    task.result as Bundle
                } else {
                    // Level 3 is Log.DEBUG, so the line is written only when the "Rpc" tag is
                    // loggable at debug level.
                    if (Log.isLoggable("Rpc", 3)) {
                        Log.d("Rpc", "Error making request: ${task.exception}")
                    }
                    // A failed task becomes an IOException with message SERVICE_NOT_AVAILABLE and
                    // the task's exception as cause; a task built with this continuation fails
                    // with that exception.
                    throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
                }
            }
        }
    }

    /**
     * The runtime type of the result depends on the id (Int, Long, String or Boolean), so each
     * caller must cast to the type its id yields.
     */
    override fun zza(): Any {
        return when (this.flagId) {
            // The Long read for "measurement.max_bundles_per_iteration" is narrowed with toInt; a
            // value above Int.MAX_VALUE wraps, e.g. 4294967296 becomes 0.
            0 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                (o4_2.a.w(3, "measurement.max_bundles_per_iteration", 100L).get() as Long).toInt()
            }

            1 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                // Returned as a Long with no narrowing, unlike the count-like cases around it.
                o4_2.a.w(67, "measurement.redaction.app_instance_id.ttl", 7200000L).get() as Long
            }

            2 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                (o4_2.a.w(25, "measurement.rb.attribution.client.min_ad_services_version", 7L).get() as Long).toInt()
            }

            3 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                // Cases 3 to 6 cast to String, so a value of any other type throws
                // ClassCastException here.
                o4_2.a.x(65, "measurement.rb.attribution.uri_scheme", "https").get() as String
            }

            4 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                o4_2.a.x(63, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion").get() as String
            }

            5 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                o4_2.a.x(31, "measurement.rb.attribution.app_allowlist", "").get() as String
            }

            6 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                o4_2.a.x(14, "measurement.rb.attribution.event_params", "value|currency").get() as String
            }

            7 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                (o4_2.a.w(71, "measurement.upload.max_bundle_size", 65536L).get() as Long).toInt()
            }

            8 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                (o4_2.a.w(59, "measurement.rb.attribution.max_retry_delay_seconds", 16L).get() as Long).toInt()
            }

            9 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                (o4_2.a.w(24, "measurement.rb.max_trigger_registrations_per_day", 1000L).get() as Long).toInt()
            }

            10 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                // Boolean cases call v with the key first and the number second, the reverse of
                // the argument order used by the w and x calls.
                o4_2.a.v("measurement.config.notify_trigger_uris_on_backgrounded", 30, true).get() as Boolean
            }

            11 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                o4_2.a.v("measurement.config.default_flag_values", 10, true).get() as Boolean
            }

            12 -> {
                val flags = ScheduledTaskRunner.FLAGS
                // The cast only checks the holder's type and its value is discarded; the Boolean
                // returned is read from f5_2.b, and a wrong type throws ClassCastException.
                e5_2.b.a.get() as f5_2
                f5_2.b.get() as Boolean
            }

            13 -> {
                val flags = ScheduledTaskRunner.FLAGS
                e5_2.b.a.get() as f5_2
                f5_2.a.get() as Boolean
            }

            14 -> {
                val flags = ScheduledTaskRunner.FLAGS
                k5.b.a.get() as l5_2
                l5_2.a.get() as Boolean
            }

            15 -> {
                val flags = ScheduledTaskRunner.FLAGS
                t4_2.b.a.get() as u4_2
                u4_2.a.get() as String
            }

            16 -> {
                val flags = ScheduledTaskRunner.FLAGS
                p4.b.a.get() as q4_2
                (q4_2.a.get() as Long).toInt()
            }

            17 -> {
                val flags = ScheduledTaskRunner.FLAGS
                c5_2.b.a.get() as d5_2
                d5_2.b.get() as Boolean
            }

            18 -> {
                val flags = ScheduledTaskRunner.FLAGS
                n4_2.b.get()

                (o4_2.a.w(76, "measurement.upload.max_events_per_day", 100000L).get() as Long).toInt()
            }

            19 -> {
                // Cases 19 and 20 and the else branch skip the ScheduledTaskRunner.FLAGS read that
                // the other cases make.
                i5_2.b.a.get() as j5_2
                j5_2.a.get() as Boolean
            }

            20 -> {
                v5_2.b.a.get() as w5_2
                w5_2.b.get() as Boolean
            }

            else -> {
                // Reached by every id without a case of its own, including 21, 24, 25, 28 and any
                // negative id, so all of these return the same Boolean.
                d6.b.a.get() as e6_2
                e6_2.a.get() as Boolean
            }
        }
    }

    companion object {
        /**
         * Shared instances: the field names are labels only, and what each one does comes solely
         * from the id given to the constructor.
         */
        @JvmField val MAX_BUNDLES_PER_ITERATION = ConfigFlagReader(0)
        @JvmField val APP_INSTANCE_ID_TTL = ConfigFlagReader(1)
        @JvmField val ATTRIBUTION_MIN_AD_SERVICES_VERSION = ConfigFlagReader(2)
        @JvmField val ATTRIBUTION_URI_SCHEME = ConfigFlagReader(3)
        @JvmField val ATTRIBUTION_URI_PATH = ConfigFlagReader(4)
        @JvmField val ATTRIBUTION_APP_ALLOWLIST = ConfigFlagReader(5)
        @JvmField val ATTRIBUTION_EVENT_PARAMS = ConfigFlagReader(6)
        @JvmField val UPLOAD_MAX_BUNDLE_SIZE = ConfigFlagReader(7)
        @JvmField val ATTRIBUTION_MAX_RETRY_DELAY_SECONDS = ConfigFlagReader(8)
        @JvmField val MAX_TRIGGER_REGISTRATIONS_PER_DAY = ConfigFlagReader(9)
        @JvmField val NOTIFY_TRIGGER_URIS_ON_BACKGROUNDED = ConfigFlagReader(10)
        @JvmField val DEFAULT_FLAG_VALUES = ConfigFlagReader(11)
        @JvmField val BOOLEAN_FLAG_12 = ConfigFlagReader(12)
        @JvmField val BOOLEAN_FLAG_13 = ConfigFlagReader(13)
        @JvmField val BOOLEAN_FLAG_14 = ConfigFlagReader(14)
        @JvmField val STRING_FLAG_15 = ConfigFlagReader(15)
        @JvmField val LONG_FLAG_16 = ConfigFlagReader(16)
        @JvmField val BOOLEAN_FLAG_17 = ConfigFlagReader(17)
        @JvmField val UPLOAD_MAX_EVENTS_PER_DAY = ConfigFlagReader(18)
        @JvmField val BOOLEAN_FLAG_19 = ConfigFlagReader(19)
        @JvmField val BOOLEAN_FLAG_20 = ConfigFlagReader(20)
        @JvmField val BOOLEAN_FLAG_21 = ConfigFlagReader(21)
        /**
         * Id 24 matters in then, where it selects the CloudMessage branch; in zza it only reaches
         * the else branch.
         */
        @JvmField val BOOLEAN_FLAG_24 = ConfigFlagReader(24)
        @JvmField val BOOLEAN_FLAG_25 = ConfigFlagReader(25)
        @JvmField val BOOLEAN_FLAG_28 = ConfigFlagReader(28)

        @JvmStatic
        fun ensureNotificationComponent() {
            // Called first by showInAppMessage, so a missing NotificationInjector stops the
            // message before any activity or view is touched.
            if (ComponentLocator.getComponent(NotificationInjector::class.java) == null)
                throw NotificationException("Notification Component not found")
        }

        @JvmStatic
        fun showInAppMessage(message: InAppMessage, content: InAppMessageContent) {
            ensureNotificationComponent()
            // The activity is read once here; the delayed branch reads it again for itself.
            val currentActivity = InAppMessageLifecycle_Provider.get().currentActivity
            AnalyticsLogger.debug(InAppMessageView.TAG, "in app message showMessageContent on currentActivity: $currentActivity")
            if (currentActivity != null) {
                // When g is set, the new message waits for the showing view to dismiss; if no view
                // is current, the message is shown at once.
                if (message.isPreview) {
                    // With no view showing, the message is initialised at once and the function
                    // returns early.
                    val current = InAppMessageView.current ?: return initInAppMessage(currentActivity, content, message)
                    // On this path the new view is made only from the dismiss callback, after the
                    // current view has finished dismissing.
                    current.dismiss {
                        initInAppMessage(
                            currentActivity,
                            content,
                            message
                        )
                    }
                } else {
                    // Non-preview messages do not wait: a view already showing is left alone, and
                    // initInAppMessage makes the new view InAppMessageView.current.
                    initInAppMessage(currentActivity, content, message)
                }
            } else {
                // No current activity yet: post the message after a short delay
                // The delayed post runs on the main thread's Looper, so any calling thread works.
                val handler = Handler(Objects.requireNonNull(Looper.getMainLooper())!!)

                // The delay is in milliseconds, and showInAppMessage returns before the posted
                // lambda runs.
                handler.postDelayed(
                    {
                        // Runs 200 ms later and re-reads the activity; with still none, nothing
                        // is shown.
                        InAppMessageLifecycle_Provider.get().currentActivity?.let {
                            initInAppMessage(it, content, message)
                        }
                    },
                    200
                )
            }

        }

        /**
         * Builds the view on the caller's thread, records it as current, then posts the remaining
         * setup to the UI thread.
         */
        @JvmStatic
        fun initInAppMessage(activity: Activity, content: InAppMessageContent, message: InAppMessage) {
            try {
                val view = InAppMessageView(activity, content, message)
                // Set before the UI work runs, so a preview message that arrives in the meantime
                // already finds this view to dismiss.
                InAppMessageView.current = view
                // Continue on the UI thread: the view's web view is made and loads the message's page
                PermissionUtils.runOnUiThread(billboard.MultiCaseLambda(view, 17, InAppMessageLifecycle_Provider.get().a, content))
            } catch (e: UnsupportedEncodingException) {
                // If the constructor throws, current still points to the earlier view and nothing
                // is posted.
                AnalyticsLogger.error(InAppMessageView.TAG, "Catch on initInAppMessage: ", e)
                e.printStackTrace()
            }
        }
    }
}
