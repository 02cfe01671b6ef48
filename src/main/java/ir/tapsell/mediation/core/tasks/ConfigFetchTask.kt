/*
 * Background worker that downloads the SDK config and caches it. execute looks up the core
 * container, builds a TaskRouter from its parts and awaits the config call. On success it merges
 * the config and the current user id into the cache map, persists the map, releases the tracker
 * claim and returns SUCCESS. On failure it logs the exception, releases the claim and returns
 * RETRY.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.di.CoreComponent
import app.dispatch.TaskRouter
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.metrix.logging.Dbg
import app.mediation.DependencyContainer
import app.mediation.MediationRegistry
import app.mediation.ServiceContainer
import scheduler.Outcome as TaskResult

internal class ConfigFetchTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("ConfigFetch", context, workerParameters) {

  private lateinit var networkCourier: TaskRouter
  private lateinit var configProvider: ServiceContainer

  override suspend fun execute(): TaskResult {
    val core = MediationRegistry.getInitializer(CoreComponent::class.java)
    // With no registered core component, the task throws instead of returning a result.
    if (core == null) {
      throw TapsellException("Error trying to retrieve Core instance in config fetch task")
    }
    val container = core as DependencyContainer

    networkCourier = TaskRouter(
        container.buildConfig(),
        container.adapterProvider.get(),
        container.moshiProvider.get(),
        container.createApiClient()
    )
    configProvider = container.configProviderProvider.get()
    val configResponse = networkCourier.fetchConfigSuspended()
    val exception = configResponse.exceptionOrNull()
    if (exception == null) {
      // getOrThrow cannot throw here because exceptionOrNull was null.
      val config = configResponse.getOrThrow()
      Dbg.log("Config", "New SDK config was retrieved successfully.",
          "Config" to config
      )
      // The stored config carries the current user id, written as "null" when none is set
      val configWithUserId = LinkedHashMap(config)
      val userId = configProvider.userIdHandler.userIdStore.userId
      // For example, an empty id is stored as "null" and "abc" is stored as "abc".
      configWithUserId["userId"] = (if (userId.isEmpty()) null else userId).toString()
      // putAll overwrites cached keys that the new config shares and keeps the others; persist
      // runs afterwards, so it writes the merged map.
      configProvider.cache.map.putAll(configWithUserId)
      configProvider.cache.persister.persist()
      configProvider.tracker.claims.releaseClaim()
      return TaskResult.SUCCESS
    }

    Dbg.logError("Config", "Failure trying to get SDK config. Scheduling a retry.", exception)
    // The claim is released on the failure path as well as on success.
    configProvider.tracker.claims.releaseClaim()
    return TaskResult.RETRY
  }
}
