/*
 * Worker task that fetches in-app messages for the current user. After checking that the
 * NotificationInjector component exists, it loads the user store, the network client and the
 * in-app controller from their providers. It then queues an asynchronous fetchInAppMessages call
 * of type IN_APP. doWork returns as soon as the call is queued. The result arrives later through
 * an AdManagerHolder cast to a Retrofit callback: its error handler holds pReturner, and its
 * success callback holds both pReturner and this task.
 */
package ir.dorravo.notification.tasks

import android.content.Context
import androidx.work.WorkerParameters
import api.GatewayClient
import billboard.OnAdCallback
import config.ComponentLocator
import app.tasks.ErrorLogHandler
import app.inapp.InAppMessagingComponent
import app.notification.NotificationInjector
import ir.dorravo.UserAttributeStore
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.notification.di.UserIdProvider_Provider
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.network.NetworkCourier_Provider
import worker.AdManagerHolder

class GetInAppMessagesTask(
    context: Context,
    workerParameters: WorkerParameters
) : MetrixTask("GetInAppMessages", context, workerParameters) {

    lateinit var userIdProvider: UserAttributeStore
    lateinit var networkCourier: GatewayClient
    lateinit var inAppMessageController: InAppMessagingComponent

    override fun doWork(pReturner: AdManagerHolder) {
        ComponentLocator.getComponent(NotificationInjector::class.java) ?: throw NotificationException("Component not found")
        userIdProvider = UserIdProvider_Provider.get()
        networkCourier = NetworkCourier_Provider.get()
        // All three fields are set before the call is queued, because the success callback holds
        // this task and can run only after enqueue.
        inAppMessageController = InAppMessageControllerFactory_Provider.get()
        val userId = userIdProvider.getUserId()
        networkCourier
            .service
            .fetchInAppMessages(ComponentLocator.currentContext(), userId, "IN_APP")
            .enqueue(
                (AdManagerHolder(
                    null,
                    ErrorLogHandler(pReturner, 0),
                    OnAdCallback(pReturner, 12, this)
                ) as retrofit2.Callback<List<ir.dorravo.notification.messages.downstream.InAppMessage>>)
            )
    }
}
