/*
 * Background worker that fetches a user id and stores it. execute resolves the core container,
 * builds a TaskRouter and awaits fetchRemoteConfigSuspended. On success it writes the value into
 * the user id store of the handler from createAdapter, releases that handler's claim and returns
 * SUCCESS.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.di.CoreComponent
import app.dispatch.TaskRouter
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.mediation.DependencyContainer
import app.mediation.MediationRegistry
import scheduler.Outcome as TaskResult

internal class UserIdRequestTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("UserIdRequest", context, workerParameters) {

  override suspend fun execute(): TaskResult {
    val core = MediationRegistry.getInitializer(CoreComponent::class.java)
    if (core == null) {
      throw TapsellException("Error trying to retrieve Core instance in user id request task")
    }
    val container = core as DependencyContainer

    val networkCourier = TaskRouter(
        container.buildConfig(),
        container.adapterProvider.get(),
        container.moshiProvider.get(),
        container.createApiClient()
    )
    val userIdResult = networkCourier.fetchRemoteConfigSuspended()
    if (userIdResult.exceptionOrNull() == null) {
      val userIdHandler = container.createAdapter()
      // The fetched value replaces any stored id, including with an empty string.
      userIdHandler.userIdStore.userId = userIdResult.getOrThrow()
      userIdHandler.claims.releaseClaim()
      return TaskResult.SUCCESS
    }
    // On failure no claim is released, nothing is logged and RETRY is returned.
    return TaskResult.RETRY
  }
}
