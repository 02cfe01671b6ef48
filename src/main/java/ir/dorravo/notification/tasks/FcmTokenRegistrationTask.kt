/*
 * Worker task that passes the stored FCM token to a MessagingTask. doWork first checks that the
 * NotificationInjector component is registered, then fills both fields from their providers. It
 * then subscribes to the stored token through an OperatorObserver that wraps the MessagingTask,
 * and that MessagingTask receives the "cause" input, which defaults to empty. Any failure during
 * subscription other than a NullPointerException is reported to q0_2.t and rethrown wrapped in a
 * NullPointerException.
 */
package ir.dorravo.notification.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.billboard.MessagingTask
import config.ComponentLocator
import functions.Checks
import app.notification.NotificationInjector
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messaging.fcm.FcmTokenManager_Provider
import ir.dorravo.notification.messaging.fcm.FcmTokenStore_Provider
import ir.tapsell.sdk.q0_2
import observers.DelegatingScheduler
import operators.OperatorObserver
import app.push.FcmTokenManager
import push.FcmTokenStore
import app.util3.SdkHelper
import worker.AdManagerHolder

class FcmTokenRegistrationTask(context: Context, workerParameters: WorkerParameters) :
    MetrixTask("FcmTokenRegistration", context, workerParameters) {

    /**
     * These fields are set only inside doWork, so reading them before doWork has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fcmTokenStore: FcmTokenStore
    lateinit var fcmTokenManager: FcmTokenManager

    override fun doWork(pReturner: AdManagerHolder) {
        // This must run on the CPU thread and is checked before any other work happens.
        SdkHelper.assertCpuThread()
        // The lookup result serves only as a presence check: a missing component aborts the task
        // with NotificationException before either provider is used.
        ComponentLocator.getComponent(NotificationInjector::class.java) ?: throw NotificationException("Component not found")
        fcmTokenStore = FcmTokenStore_Provider.get()
        fcmTokenManager = FcmTokenManager_Provider.get()

        val cause = inputData.getString("cause") ?: ""

        val storedToken = fcmTokenStore.storedToken
        val registration = MessagingTask(this, 2, pReturner, cause)
        val observer = DelegatingScheduler(Checks.ON_ERROR, Checks.ON_COMPLETE, 1)
        // Failures while subscribing are rethrown as NullPointerException carrying the original cause
        try {
            storedToken.subscribeActual(OperatorObserver(observer, 15, registration))
        } catch (e: NullPointerException) {
            // A NullPointerException is rethrown as is, so it is neither reported to q0_2.t nor
            // wrapped again.
            throw e
        } catch (e: Throwable) {
            q0_2.t(e)
            val error = NullPointerException("subscribeActual failed")
            // Keeping the original throwable as the cause lets callers see the real failure behind
            // the NullPointerException.
            error.initCause(e)
            throw error
        }
    }
}
