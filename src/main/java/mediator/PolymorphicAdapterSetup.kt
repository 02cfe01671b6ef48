/*
 * Registers four polymorphic Moshi adapter families on the builder it is given, each keyed by a
 * "type" field. Waterfall replies and ad network configs are labelled with AdType constant names,
 * options with a fixed string per shared strategy object, and reports with their class simple
 * name. The object itself is the builder step, so it must be invoked on a builder before that
 * builder is built, or these base types cannot be read.
 */
package mediator

import app.mediation.ad.AdType
import app.strategy.AdOptions
import app.strategy.DefaultStrategies
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import json.poly.PolymorphicAdapterFactory

/**
 * The mediator's polymorphic JSON families, added to the core's Moshi by MediatorInitializer:
 * a waterfall reply and a stored waterfall entry are told apart by their "type" label (the AdType
 * constant names), an entry's options by the name of its
 * strategy instance.
 */
object PolymorphicAdapterSetup : (Moshi.Builder) -> Unit {

    override fun invoke(builder: Moshi.Builder) {
        // These labels come from AdType.name, so renaming an AdType constant changes the label
        // that stored and server JSON must carry.
        builder.add(
            PolymorphicAdapterFactory(WaterfallResponse::class.java, "type").apply {
                registerSubtype(WaterfallResponse.Rewarded::class.java, AdType.REWARDED.name)
                registerSubtype(WaterfallResponse.Interstitial::class.java, AdType.INTERSTITIAL.name)
                registerSubtype(WaterfallResponse.Banner::class.java, AdType.BANNER.name)
                registerSubtype(WaterfallResponse.Native::class.java, AdType.NATIVE.name)
                registerSubtype(WaterfallResponse.PreRoll::class.java, AdType.PRE_ROLL.name)
            },
        )
        // Configs also register APP_OPEN, which waterfall replies do not, so an APP_OPEN label has
        // a subtype only in this family.
        builder.add(
            PolymorphicAdapterFactory(AdNetworkAdConfig::class.java, "type").apply {
                registerSubtype(AdNetworkAdConfig.Rewarded::class.java, AdType.REWARDED.name)
                registerSubtype(AdNetworkAdConfig.Interstitial::class.java, AdType.INTERSTITIAL.name)
                registerSubtype(AdNetworkAdConfig.Banner::class.java, AdType.BANNER.name)
                registerSubtype(AdNetworkAdConfig.Native::class.java, AdType.NATIVE.name)
                registerSubtype(AdNetworkAdConfig.PreRoll::class.java, AdType.PRE_ROLL.name)
                registerSubtype(AdNetworkAdConfig.AppOpen::class.java, AdType.APP_OPEN.name)
            },
        )
        builder.add(
            PolymorphicAdapterFactory(AdOptions::class.java, "type").apply {
                // Unlike the families above, these labels are string literals, so renaming a
                // DefaultStrategies member leaves the JSON label unchanged.
                registerSubtypeInstance(DefaultStrategies.ALWAYS, "ALWAYS")
                registerSubtypeInstance(DefaultStrategies.NEVER, "NEVER")
                registerSubtypeInstance(DefaultStrategies.ON_FOREGROUND, "ON_FOREGROUND")
                registerSubtypeInstance(DefaultStrategies.ON_BACKGROUND, "ON_BACKGROUND")
                registerSubtypeInstance(DefaultStrategies.UNKNOWN, "UNKNOWN")
            },
        )
        // The ad reports that ReportStore keeps and posts are told apart by their class name.
        builder.add(
            PolymorphicAdapterFactory(Report::class.java, "type").apply {
                // simpleName drops the enclosing class, so Report.Impression.Initial is labelled
                // "Initial". All nine simple names must stay distinct, and renaming a class
                // changes the label of reports already stored.
                listOf(Report.Fill::class.java, Report.Refill::class.java, Report.Revenue::class.java,
                    Report.Impression.Initial::class.java, Report.Impression.Clicked::class.java,
                    Report.Impression.Closed::class.java, Report.Impression.Failed::class.java,
                    Report.Impression.Rewarded::class.java, Report.Impression.Verified::class.java,
                ).forEach { registerSubtype(it, it.simpleName) }
            },
        )
    }
}
