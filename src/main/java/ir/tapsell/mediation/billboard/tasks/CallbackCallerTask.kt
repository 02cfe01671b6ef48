/*
 * Background task that calls a callback URL given in its input data and, if input flags ask for
 * it, queues a success or failure report for the ad. execute makes the call and returns Retry on
 * error, saving the error message. When attempts run out, logMaxAttemptsReached uses that message
 * to queue a failure report. Both report paths read the same ad id and tag keys, and skip the
 * report if either key is missing.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import billboard.CallbackReportQueue
import billboard.ShapeListener
import com.google.firebase.messaging.a0_2
import app.bridge.Errors
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.mediation.MediationRegistry
import scheduler.Outcome.Failure
import scheduler.Outcome
import app.util3.SdkHelper
import app.billboard.support.BillboardUtils

class CallbackCallerTask(appContext: Context, workerParams: WorkerParameters) :
    CoroutineTapsellTask("BillboardCallbackCaller", appContext, workerParams) {

    lateinit var networkCourier: a0_2
    /**
     * Assigned in execute after the registry check. logMaxAttemptsReached reads it, so that hook
     * depends on execute having reached that assignment at least once.
     */
    lateinit var callbackReporter: CallbackReportQueue
    /**
     * Message of the most recent failed call, attached to the failure report. It stays null if the
     * error carried no message.
     */
    var errorMessage: String? = null

    override fun logMaxAttemptsReached() {
        if (inputData.getBoolean("input-data-failure-report", false)) {
            val adId = inputData.getString("input-data-ad-id") ?: return
            val adTag = inputData.getString("input-data-tag") ?: return
            callbackReporter.addReport(
                UrlCallbackReport(
                    adId,
                    adTag,
                    false,
                    errorMessage
                )
            )
        }
    }

    override suspend fun execute(): Outcome {
        if (MediationRegistry.getInitializer(ShapeListener::class.java) == null) {
            Errors.throwTapsell("Error trying to retrieve billboard instance in callback caller task")
            return Outcome.FAILURE
        }

        networkCourier = SdkHelper.getTapsellSdkInstance()
        callbackReporter = BillboardUtils.getBillboardConfig()

        val url =
            inputData.getString("input-data-url") ?: return Failure(Throwable("Callback URL is not provided"))

        // Only the failure of the call is used here. Its success value is discarded.
        val error = networkCourier.f(url).exceptionOrNull()
        if (error != null) {
            errorMessage = error.message
            return Outcome.Retry
        }

        // A missing URL returns Failure above rather than Retry, because retrying cannot supply
        // the missing input.
        if (inputData.getBoolean("input-data-success-report", false)) {
            val adId = inputData.getString("input-data-ad-id") ?: return Outcome.Success
            val adTag = inputData.getString("input-data-tag") ?: return Outcome.Success
            callbackReporter.addReport(
                UrlCallbackReport(
                    adId,
                    adTag,
                    true
                )
            )
        }

        return Outcome.Success
    }

}
