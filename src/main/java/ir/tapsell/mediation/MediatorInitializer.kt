/*
 * Sets up the mediator during SDK start-up. It fetches the Core, Sentry and Clock components from
 * MediationRegistry, fails fast if any is missing, and stores them on DurationFormatter. It then
 * reads the application key from a metadata Bundle reached through DragHelperCallback.instance,
 * building that holder chain on first use, and rejects a missing or malformed key with
 * TapsellManifestException. With the key stored on MediationRegistry, it configures the object
 * returned by the core's moshi() with PolymorphicAdapterSetup, registers the mediator component
 * under "Mediator", sets the SDK platform and passes a task to ExecutorHelpers.
 */
package ir.tapsell.mediation

import android.content.Context
import android.os.Bundle

import app.dispatch.DragHelperCallback

import tasks.ClockComponentProvider as ClockComponent

import app.logging.AppLogger

import app.lambdas.MultiTaskLambda

import app.install2.PackageInfoHelper

import app.mediation.DependencyContainer
import app.mediation.ExecutorHelpers
import app.mediation.MediationRegistry
import app.mediation.SdkPlatform
import app.mediation.SdkPlatformHolder

import support.ServiceHolderProvider

import app.mediation.listener.AdEventListener

import app.time.DurationFormatter

import app.di.CoreComponent

import component.AdapterInitializerBase

import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.sdk.AdCallback as TapsellServiceHolder

import mediator.AdNetworkDescriptors
import mediator.ComponentProvider
import mediator.PolymorphicAdapterSetup

import text.StringPrefix
import text.StringUtils

import holder.TaskListenerHolder

import app.sentry.SentryComponents

import java.util.regex.Pattern

class MediatorInitializer : AdapterInitializerBase() {
    /**
     * Assigned in initialize, so reading it before initialize runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediatorComponent: ComponentProvider

    override fun getSubComponents() = AdNetworkDescriptors.adNetworkDescriptors

    override fun initialize(context: Context) {
        // Each lookup throws ComponentNotAvailableException when it returns null, so
        // DurationFormatter is only filled once all three components exist.
        val core = MediationRegistry.getInitializer(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Core")
        val sentry = MediationRegistry.getInitializer(SentryComponents::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Sentry")
        val clock = MediationRegistry.getInitializer(ClockComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Clock")
        DurationFormatter.coreComponent = core
        DurationFormatter.sentryComponents = sentry
        DurationFormatter.clockComponent = clock
        mediatorComponent = ComponentProvider()

        // Get application key
        if (DragHelperCallback.instance == null) {
            // Both holders are created only when absent, so a repeated initialize call reuses the
            // first holder and its payload.
            if (ServiceHolderProvider.instance == null) {
                val appContext = (core as DependencyContainer).context
                ServiceHolderProvider.instance = TapsellServiceHolder(PackageInfoHelper(appContext))
            }
            DragHelperCallback.instance = TaskListenerHolder(ServiceHolderProvider.instance!!)
        }
        val config = DragHelperCallback.instance!!.value as TapsellServiceHolder

        // The payload may be null, in which case appKey is null and the missing-key branch throws.
        val metadata = config.payload as Bundle?
        val appKey = metadata?.getString("ir.tapsell.mediation.APPLICATION_KEY", null)
        // A null key throws. A present key must be either exactly 24 hex characters or 36
        // characters in the 8-4-4-4-12 hyphenated hex layout, so a 25-character hex string is
        // rejected.
        if (appKey == null) {
            AppLogger.instance.info("Tapsell", "Unable to find mediation app key in application manifest")
            throw TapsellManifestException("Unable to find mediation app key in application manifest")
        } else if (StringUtils.isEmpty(appKey) ||
            !(Pattern.compile("^[a-fA-F0-9]{24}$").matcher(appKey)
                .matches() || Pattern.compile("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")
                .matcher(appKey).matches())
        ) {
            AppLogger.instance.info("Tapsell", "Invalid mediation app key provided in application manifest")
            throw TapsellManifestException("Invalid mediation app key provided in application manifest")
        }
        // Reached only after both checks pass, so a missing or malformed key is never stored here.
        MediationRegistry.mediationAppId = appKey

        // Reads back the core set on DurationFormatter above, which must also be a
        // DependencyContainer for this cast to succeed.
        val adapterType = (DurationFormatter.coreComponent as DependencyContainer).moshi()
        adapterType.configure(PolymorphicAdapterSetup)

        MediationRegistry.register(
            "Mediator", AdEventListener::class.java, mediatorComponent
        )

        val sdkPlatform = SdkPlatformHolder.platform

        // Picks the first SdkPlatform constant whose name starts with "unity", or Invalid if no
        // constant matches.
        SdkPlatformHolder.platform = SdkPlatform.values().firstOrNull {
            StringPrefix.startsWith(it.name, "unity")
        } ?: SdkPlatform.Invalid

        ExecutorHelpers.executeComputation(MultiTaskLambda(this, 17))
    }
}
