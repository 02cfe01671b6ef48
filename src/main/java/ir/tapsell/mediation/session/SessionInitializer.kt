/*
 * Sets up session tracking once the Core and Sentry components are registered. It builds a
 * SessionComponent from core, keeps its config-based activity callbacks, tracker and manager in
 * fields, and pairs the session state with the Sentry reporter in a SessionCountProvider. The
 * callbacks are registered on the Application, the component is published to MediationRegistry as
 * "Session", and only then is a TaskRunner queued on the computation executor.
 */
package ir.tapsell.mediation.session

import android.app.Application
import android.content.Context
import app.mediation.ExecutorHelpers
import app.mediation.MediationRegistry
import app.di.CoreComponent
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.sentry.SentryReporter
import ir.tapsell.sdk.SdkBaseComponent
import app.tasks2.TaskRunner
import app.sentry.SentryComponents
import sessionconfig.SessionConfig
import app.session.SessionActivityCallbacks
import app.session.SessionComponent
import app.session.SessionCountProvider
import app.session.SessionManager
import app.session.SessionState
import app.session.SessionTracker
import component.AdapterInitializerBase

class SessionInitializer : AdapterInitializerBase() {

    lateinit var appState: SessionTracker
    lateinit var sentryDataProvider: SessionCountProvider
    lateinit var sessionProvider: SessionManager
    lateinit var lifecycleListener: SessionActivityCallbacks

    override fun initialize(context: Context) {
        // Either lookup throws if its component is missing, so this initializer must run after
        // Core and Sentry are registered.
        val core = MediationRegistry.getInitializer(CoreComponent::class.java) as CoreComponent? ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Core")
        val sentryComponents = MediationRegistry.getInitializer(SentryComponents::class.java) as SentryComponents? ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Sentry")

        val sessionComponent = SessionComponent(core)

        val config = sessionComponent.lockProvider.get() as SessionConfig
        lifecycleListener = SessionActivityCallbacks(config)
        appState = sessionComponent.stateProvider.get() as SessionTracker
        sessionProvider = sessionComponent.componentProvider.get() as SessionManager

        val sessionState = sessionComponent.flowProvider.get() as SessionState
        val sentry = sentryComponents.settingsProvider.get() as SentryReporter
        SdkBaseComponent.requireNonNullReturn(sentry)
        sentryDataProvider = SessionCountProvider(sessionState, sentry)

        // Registering on the Application means the callbacks see every activity of the app.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(lifecycleListener)

        // Other code can then obtain the session component with MediationRegistry.getInitializer.
        MediationRegistry.register(
            "Session",
            SessionComponent::class.java,
            sessionComponent
        )

        // This is queued only after registration, so the task can already find the Session
        // component.
        ExecutorHelpers.executeComputation(TaskRunner(this, 5))
    }
}
