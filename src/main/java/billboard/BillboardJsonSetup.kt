/*
 * Builds a function object whose integer mode picks one of two jobs. Mode 0 takes a Moshi.Builder
 * and passes it, through its a method, one PolymorphicAdapterFactory per base type, then a
 * BillboardJsonAdapter. Each factory is keyed on the "type" field and pairs a label with a
 * concrete class or a fixed object. Any other mode takes a string and returns it in backticks. The
 * two companion instances fix the mode, so callers choose the job by picking an instance, and
 * invoke's cast only succeeds when the argument matches that instance's mode.
 */
package billboard

import app.mediation.ad.AdType
import animation.AnimationModel
import storage.StorageBackedItem
import com.squareup.moshi.Moshi
import element.Element
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.ElementModel
import kotlin.Function1
import kotlin.jvm.internal.Lambda
import placeholder.PlaceholderType
import ad.AdRequestType
import shape.ShapeType
import dimensions.Dimension
import json.poly.PolymorphicAdapterFactory
import timing.PlaybackPosition
import timing.PlaybackQuartile
import timing.Time2

// Mode 0 registers the polymorphic JSON adapters on a Moshi builder; any other mode wraps a string in backticks.
class BillboardJsonSetup(
    arity: Int,
    @JvmField val mode: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * The result depends on the mode: for mode 0 it is Unit, because moshiConfig returns nothing;
     * otherwise it is the quoted string, so BACKTICK_QUOTER("id") returns "`id`".
     */
    override operator fun invoke(p1: Any?): Any? =
        when (mode) {
            // The cast fails at runtime if MOSHI_SETUP is given anything other than a
            // Moshi.Builder, including null.
            0    -> (p1 as Moshi.Builder).moshiConfig()
            else -> (p1 as String).quoter()
        }

    companion object {
        /**
         * The arity of 1 matches the single parameter declared by Function1.
         */
        @JvmField
        val MOSHI_SETUP = BillboardJsonSetup(1, 0)

        @JvmField
        val BACKTICK_QUOTER = BillboardJsonSetup(1, 1)
    }
}

private fun Moshi.Builder.moshiConfig() {
    // These labels are taken from the AdType enum names rather than written out, so
    // AdRequest.Rewarded is paired with "REWARDED", and renaming an AdType constant changes the
    // label.
    a(
        PolymorphicAdapterFactory(
            AdRequestType::class.java,
            "type",
        ).apply {
            registerSubtype(AdRequest.Rewarded::class.java, AdType.REWARDED.name)
            registerSubtype(AdRequest.Interstitial::class.java, AdType.INTERSTITIAL.name)
            registerSubtype(AdRequest.Banner::class.java, AdType.BANNER.name)
            registerSubtype(AdRequest.Native::class.java, AdType.NATIVE.name)
            registerSubtype(AdRequest.PreRoll::class.java, AdType.PRE_ROLL.name)
        },
    )

    // This factory mixes class subtypes with registerSubtypeInstance, which pairs a label with one
    // existing object, DefaultBillboardListener.FIRST or SECOND, instead of a class.
    a(
        PolymorphicAdapterFactory(
            Dimension::class.java,
            "type",
        ).apply {
            registerSubtype(DimensionSize.Percentage::class.java, "PERCENTAGE")
            registerSubtype(DimensionSize.Exact::class.java, "EXACT")
            registerSubtypeInstance(DefaultBillboardListener.FIRST, "WRAP_CONTENT")
            registerSubtypeInstance(DefaultBillboardListener.SECOND, "MATCH_CONSTRAINT")
        },
    )

    // Start and Complete are registered as classes, while the three quartile positions are
    // registered as fixed PlaybackQuartile objects.
    a(
        PolymorphicAdapterFactory(
            PlaybackPosition::class.java,
            "type",
        ).apply {
            registerSubtype(TriggerTime.VideoRelative.PlaybackPosition.Start::class.java, "START")
            registerSubtypeInstance(PlaybackQuartile.QUARTER, "QUARTER")
            registerSubtypeInstance(PlaybackQuartile.HALF, "HALF")
            registerSubtypeInstance(PlaybackQuartile.THREE_QUARTER, "THREE_QUARTER")
            registerSubtype(TriggerTime.VideoRelative.PlaybackPosition.Complete::class.java, "COMPLETE")
        },
    )

    a(
        PolymorphicAdapterFactory(
            Time2::class.java,
            "type",
        ).apply {
            // "EXACT" is also a label in the Dimension factory; the two are registered on separate
            // factories with different base types.
            registerSubtype(TriggerTime.Exact::class.java, "EXACT")
            registerSubtype(TriggerTime.VideoRelative::class.java, "VIDEO_PLAYBACK_RELATIVE")
            registerSubtype(TriggerTime.ElementRelative::class.java, "ELEMENT_RELATIVE")
        },
    )

    a(
        PolymorphicAdapterFactory(
            ShapeType::class.java,
            "type",
        ).apply {
            // These labels are written in mixed case, unlike the upper-case labels in most of the
            // other factories, and Circle is registered as the single SingletonHolder.INSTANCE
            // object.
            registerSubtype(Shape.Rounded::class.java, "Rounded")
            registerSubtypeInstance(SingletonHolder.INSTANCE, "Circle")
            registerSubtype(Shape.AllRounded::class.java, "AllRounded")
        },
    )

    a(
        PolymorphicAdapterFactory(
            PlaceholderType::class.java,
            "type",
        ).apply {
            registerSubtype(Placeholder.Circular::class.java, "CIRCULAR")
            registerSubtype(Placeholder.Dots::class.java, "DOTS")
            registerSubtype(Placeholder.Icon::class.java, "ICON")
        },
    )

    a(
        PolymorphicAdapterFactory(
            AnimationModel::class.java,
            "type",
        ).apply {
            // The four animation kinds are all registered as classes, so none of them rely on a
            // shared object.
            registerSubtype(Animation.Rotation::class.java, "ROTATION")
            registerSubtype(Animation.Scale::class.java, "SCALE")
            registerSubtype(Animation.Translation::class.java, "TRANSLATION")
            registerSubtype(Animation.Fade::class.java, "FADE")
        },
    )

    a(
        PolymorphicAdapterFactory(
            StorageBackedItem::class.java,
            "type",
        ).apply {
            // OnClick.Internal and External are registered under the StorageBackedItem base type,
            // not under an OnClick type.
            registerSubtype(OnClick.Internal::class.java, "INTERNAL")
            registerSubtype(OnClick.External::class.java, "EXTERNAL")
        },
    )

    a(
        PolymorphicAdapterFactory(
            Element::class.java,
            "type",
        ).apply {
            // Element labels use the class-like casing of their names, such as "DeviceBackButton",
            // rather than upper case.
            registerSubtype(ElementModel.Webview::class.java, "Webview")
            registerSubtype(ElementModel.Image::class.java, "Image")
            registerSubtype(ElementModel.Button::class.java, "Button")
            registerSubtype(ElementModel.DeviceBackButton::class.java, "DeviceBackButton")
            registerSubtype(ElementModel.Video::class.java, "Video")
            registerSubtype(ElementModel.Icon::class.java, "Icon")
            registerSubtype(ElementModel.Rectangle::class.java, "Rectangle")
            registerSubtype(ElementModel.Progress::class.java, "Progress")
        },
    )

    a(
        PolymorphicAdapterFactory(
            Event::class.java,
            "type",
        ).apply {
            // Event and Callback reuse the same four labels, but on separate factories; only
            // Callback adds "CUSTOM".
            registerSubtype(Event.Impression::class.java, "IMPRESSION")
            registerSubtype(Event.Failure::class.java, "FAILURE")
            registerSubtype(Event.Closure::class.java, "CLOSURE")
            registerSubtype(Event.Click::class.java, "CLICK")
        },
    )

    a(
        PolymorphicAdapterFactory(
            Callback::class.java,
            "type",
        ).apply {
            registerSubtype(Callback.Impression::class.java, "IMPRESSION")
            registerSubtype(Callback.Failure::class.java, "FAILURE")
            registerSubtype(Callback.Closure::class.java, "CLOSURE")
            registerSubtype(Callback.Click::class.java, "CLICK")
            registerSubtype(Callback.Custom::class.java, "CUSTOM")
        },
    )

    // BillboardJsonAdapter is passed last, after every polymorphic factory.
    a(BillboardJsonAdapter())
}

/**
 * Nothing inside is escaped, so an empty string becomes two backticks and a string that already
 * contains a backtick keeps it as is.
 */
private fun String.quoter(): String = "`$this`"
