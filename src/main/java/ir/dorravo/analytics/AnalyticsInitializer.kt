package ir.dorravo.analytics

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics.EventReporter
import app.analytics2.AnalyticsClient
import app.di.CoreComponent
import config.ComponentLocator
import initializers.ComponentInitializer
import ir.dorravo.analytics.di.Session_Provider
import ir.dorravo.internal.MetrixCoreComponent
import ir.dorravo.internal.SdkConfig_Provider
import ir.dorravo.internal.init.ComponentNotAvailableException
import ir.dorravo.internal.messaging.message.MessageCourier_Provider
import metrixanalytics.AnalyticsComponent
import metrixattribution.AttributionComponent

/** The analytics component: custom events, revenues and the user's attributes. */
class AnalyticsInitializer : ComponentInitializer() {
    override fun preInitialize(context: Context) {
        val core = ComponentLocator.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Metrix component Core")
        core as MetrixCoreComponent
        val messenger = MessageCourier_Provider.get()
        val settings = SdkConfig_Provider.get()
        val reporter = EventReporter(messenger, settings)
        ComponentLocator.register(
            AnalyticsComponent::class.java,
            AnalyticsComponent(reporter, UserAttributesHolder(messenger, settings, core.userStore)),
        )
        // The install's attribution and deferred deeplink, whose listeners the app sets through
        // MetrixAttribution.
        ComponentLocator.register(
            AttributionComponent::class.java,
            AttributionComponent(context, AnalyticsClient(core.userStore, core.moshi)),
        )
        // The sessions are the app's session tracker's, which starts with the app's other
        // providers: joined once they all have started.
        Handler(Looper.getMainLooper()).post { SessionFeed(Session_Provider.get()!!, AnalyticsModule(reporter)).join() }
    }

    override fun postInitialize(context: Context) {}
}
