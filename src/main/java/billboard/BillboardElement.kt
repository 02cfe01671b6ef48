/*
 * Defines the abstract base for one drawn element of an ad, holding its layout, animation and
 * callback settings and two independent states: appearance and lifecycle. Each state change is
 * recorded, logged and published as the element's tag to a subject keyed by the ad id, in a
 * notifier that every element shares. Subclasses supply view creation, showing, hiding, layout,
 * pausing and releasing, while this class decides when these may run: appear() only from ACTIVE
 * and DISAPPEARED, and destroy() only once. A show failure either fails the whole ad, for
 * mandatory elements, or quietly destroys just this element.
 */
package billboard

import storage.StorageBackedItem
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.l_2
import timing.Time2
import core.CoreProviders
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.core.internal.TapsellException
import app.logging.AppLogger
import app.mediation.MediationRegistry
import registry.ElementRegistry
import state.StateSubjects
import app.billboard.support.BillboardUtils
import util.Failures
import java.util.Objects

/**
 * Represents an instance of a billboard element within a running sdk.
 */
abstract class BillboardElement constructor(
    @JvmField val type: ElementType,
    @JvmField val tag: String,
    @JvmField val adId: String,
    open val size: Size,
    @JvmField val position: Position,
    @JvmField val visibility: Visibility,
    @JvmField val appearAnimation: Time2,
    @JvmField val disappearAnimation: Time2?,
    val mandatory: Boolean,
    @JvmField val callbacks: StorageBackedItem,
    val dependencies: List<Any?>,
) {

    /**
     * Looked up once from the tag at construction, so a later change in the registry does not
     * reach existing elements.
     */
    @JvmField val priority: Int = ElementRegistry.priorityOf(tag)

    /**
     * Construction goes to Failures.fail when the registry has no ShapeListener initializer.
     */
    @JvmField val billboardComponent: ShapeListener =
        MediationRegistry.getInitializer(ShapeListener::class.java)
            ?: Failures.fail("Unable to get billboard component in element class")

    /** The component under the names the elements read. */
    val component: ShapeListener get() = billboardComponent
    /**
     * Both accessors return the same instance.
     */
    val shapeListener: ShapeListener get() = billboardComponent
    /** The dependent animations under the name the web elements read. */
    val animations: List<Any?> get() = dependencies

    // Shared state notifier, created on first use together with the shared ad event dispatcher.
    private val stateHolder: ElementStateNotifier = run {
        // The dispatcher is created before the notifier because the notifier wraps it; both are
        // kept in globals so later elements reuse them instead of building new ones.
        if (ElementRegistry.stateContainer == null) {
            if (CoreProviders.adEventDispatcher == null) {
                CoreProviders.adEventDispatcher = AdEventDispatcher()
            }
            ElementRegistry.stateContainer = ElementStateNotifier(CoreProviders.adEventDispatcher!!)
        }
        ElementRegistry.stateContainer!!
    }

    /**
     * Creates the global dispatcher only while it is still null, so all elements emit ad-level
     * failures through one instance.
     */
    internal val adComponent: AdEventDispatcher = run {
        if (CoreProviders.adEventDispatcher == null) {
            CoreProviders.adEventDispatcher = AdEventDispatcher()
        }
        CoreProviders.adEventDispatcher!!
    }

    private val elementHelper = BillboardUtils.getBillboardElement()

    @JvmField var view: View? = null

    /** The getters that Java subclasses call beside the fields that other Java code reads. */
    fun getView(): View? = view

    fun getAdId(): String = adId

    /**
     * Starting as DISAPPEARED is what lets the first appear() call go through.
     */
    @JvmField var appearanceState: VisibilityChange = VisibilityChange.DISAPPEARED

    @JvmField var lifecycleState: ViewState = ViewState.ACTIVE

    /**
     * Identity is the pair of ad id and tag, so two elements of one ad with the same tag are equal
     * whatever their other settings; hashCode uses the same pair.
     */
    override fun equals(other: Any?): Boolean {

        if (other is BillboardElement) {
            return this.adId == other.adId && this.tag == other.tag
        }

        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(adId, tag)
    }

    /**
     * From ACTIVE and already APPEARED, nothing happens and nothing is logged; only a non-ACTIVE
     * lifecycle is reported as invalid.
     */
    fun appear(context: Context) {
        if (lifecycleState == ViewState.ACTIVE) {

            if (appearanceState == VisibilityChange.DISAPPEARED) {
                AppLogger.DebugLogger.log(
                    "Billboard",
                    "Draw",
                    "Appearing element.",
                    "Tag" to tag,
                    "ViewExists" to (view != null)
                )

                // The subclass decides when to run the callback, for example after its own
                // animation or immediately.
                showElement(context) {
                    app.lambda.SwitchLambda(this, 9, context).invoke()
                }
            }
        } else {
            logInvalidState("Appear")
        }
    }

    fun setAppearanceState(state: VisibilityChange) {
        // The field is set before publishing, so subscribers that read appearanceState already see
        // the new value.
        appearanceState = state

        AppLogger.DebugLogger.log(
            "Billboard",
            "Draw",
            "Element new appearance state received.",
            "ElementTag" to tag,
            "State" to state.name
        )

        // Only APPEARED and DISAPPEARED are published; any other value is only stored and logged.
        when (state) {
            VisibilityChange.APPEARED ->
                StateSubjects.subjectFor(adId, stateHolder.appearedSubjects).publish(tag)
            VisibilityChange.DISAPPEARED ->
                StateSubjects.subjectFor(adId, stateHolder.disappearedSubjects).publish(tag)
            else -> Unit
        }
    }

    fun setLifecycleState(state: ViewState) {
        this.lifecycleState = state

        AppLogger.DebugLogger.log(
            "Billboard",
            "Draw",
            "Element new state received.",
            "ElementTag" to tag,
            "State" to state.name
        )

        when (state) {
            ViewState.ACTIVE ->
                StateSubjects.subjectFor(adId, stateHolder.activeSubjects).publish(tag)
            // Both paused variants go to the same paused subject, so subscribers cannot tell them
            // apart.
            ViewState.PAUSED, ViewState.ONSCREEN_PAUSED ->
                StateSubjects.subjectFor(adId, stateHolder.pausedSubjects).publish(tag)
            ViewState.DESTROYED ->
                StateSubjects.subjectFor(adId, stateHolder.destroyedSubjects).publish(tag)
            else -> Unit
        }
    }

    fun onShowFailure(exception: TapsellException) {
        // The failure is published for every element, mandatory or not, before the branch below.
        StateSubjects.subjectFor(adId, stateHolder.failedSubjects).publish(tag)

        if (mandatory) {
            AppLogger.DebugLogger.error(
                "Billboard",
                "Draw",
                "Mandatory element show failure was called. Ad will be dismissed.",
                exception,
                "Tag" to tag
            )

            // For a null message, Kotlin string concatenation appends "null", giving "Mandatory
            // element failed to be shown. null".
            val reason = "Mandatory element failed to be shown. " + exception.message

            AppLogger.DebugLogger.log("Billboard", "Show", "Triggering ad show failure")
            adComponent.showFailures.emit(AdShowFailure(adId, reason))
        } else {
            AppLogger.DebugLogger.warn(
                "Billboard",
                "Draw",
                "Element show failure was invoked. The element will be destroyed."
            )

            // Subscribers see DISAPPEARED first, then DESTROYED from destroy().
            setAppearanceState(VisibilityChange.DISAPPEARED)
            destroy()
        }
    }

    fun logInvalidState(invoked: String) {
        AppLogger.DebugLogger.warn(
            "Billboard",
            "Draw",
            "Invalid element state was found when $invoked method was invoked.",
            "AppearanceState" to appearanceState.name,
            "LifecycleState" to lifecycleState.name,
            "Type" to type.name,
            "Tag" to tag
        )
    }

    fun destroy() {

        // Makes destroy idempotent: a second call only logs and does not run release() again.
        if (lifecycleState == ViewState.DESTROYED) {

            logInvalidState("Destroy")
        } else {
            // Release runs while the state is still not DESTROYED; the view is then hidden and
            // dropped so later show or hide calls find no view.
            release()
            setLifecycleState(ViewState.DESTROYED)

            view?.visibility = View.GONE
            view = null
        }

    }

    abstract fun release()

    abstract fun showElement(context: Context, callback: () -> Unit)

    abstract fun applyLayout(context: Context, layout: l_2)

    abstract fun createView(context: Context): View

    abstract fun hideView()

    abstract fun pause()

    abstract fun resume()

    /**
     * Always false unless APPEARED; any orientation other than landscape, including undefined,
     * uses the portrait flag.
     */
    fun isVisibleInOrientation(context: Context): Boolean {
        return if (appearanceState == VisibilityChange.APPEARED) {
            val orientation = context.resources.configuration.orientation

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                visibility.landscape
            } else {
                visibility.portrait
            }
        } else {
            false
        }
    }

    fun onClick(context: Context) {
        // Clicks on a paused or destroyed element are ignored.
        if (lifecycleState == ViewState.ACTIVE) {
            elementHelper.handleClick(context, adId, tag, callbacks)
        }
    }

    /**
     * The listener keeps the given context; with no view yet, nothing is bound.
     */
    open fun bindClickListener(context: Context) {
        view?.setOnClickListener { onClick(context) }
    }
}

/** The element base under the name the icon and web elements extend. */
typealias LazyBase = BillboardElement
