/*
 * Sets up the core component. initialize builds a DependencyContainer from the context and fills
 * the lateinit helper fields from its providers. It then installs a crash handler, registers the
 * container under "Core" with MediationRegistry and queues setup on the computation executor, so
 * setup runs only after every field is assigned.
 */
package ir.tapsell.mediation.core

import android.content.Context
import component.AdapterInitializerBase
import app.mediation.CrashReportingHandler
import app.mediation.DependencyContainer
import app.mediation.ExecutorHelpers
import app.mediation.LogcatLogger
import app.mediation.MediationRegistry
import app.mediation.ServiceContainer
import app.mediation.ServiceHolder
import app.install2.PackageInfoHelper as ApplicationInfoHelper
import app.install2.GoogleServicesHelper
import app.di.CoreComponent
import app.init.tasks.InitializationTask
import app.userid.UserIdProvider

/**
 * Initializes the core component and holds its helpers.
 */

class CoreInitializer : AdapterInitializerBase() {
  /**
   * These fields stay unassigned until initialize runs, and reading any of them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var logHandler: LogcatLogger
  lateinit var workerManagerInitChecker: ServiceHolder
  lateinit var googleServicesHelper: GoogleServicesHelper
  lateinit var applicationInfoHelper: ApplicationInfoHelper
  lateinit var userIdProvider: UserIdProvider
  lateinit var tapsellConfigProvider: ServiceContainer

  override fun initialize(context: Context) {
    val dependencyContainer = DependencyContainer(context)
    logHandler = dependencyContainer.logcatLoggerProvider.get()
    workerManagerInitChecker = dependencyContainer.serviceHolderProvider.get()
    googleServicesHelper = dependencyContainer.googleServicesHelperProvider.get()
    applicationInfoHelper = ApplicationInfoHelper(context)
    userIdProvider = dependencyContainer.createAdapter()
    tapsellConfigProvider = dependencyContainer.serviceContainerProvider.get()
    // The current default handler is captured first and passed to CrashReportingHandler, so it is
    // wrapped rather than replaced outright.
    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler(defaultHandler))
    MediationRegistry.register("Core", CoreComponent::class.java, dependencyContainer)
    // Setup is queued rather than called directly, so initialize returns without waiting for
    // InitializationTask to run.
    ExecutorHelpers.executeComputation { setup() }
  }

  /** The core's setup, run after initialize on the computation pool: InitializationTask kind 15. */
  fun setup() {
    InitializationTask(this, 15).invoke()
  }
}
