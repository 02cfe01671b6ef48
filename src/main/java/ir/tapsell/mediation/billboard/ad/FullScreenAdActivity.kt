/*
 * Hosts one full-screen ad presenter in an activity. onCreate reads an ad id from the intent
 * extras or the saved state, looks the presenter up in the registry, puts its frame on screen and
 * draws it. Later lifecycle callbacks pass back presses, configuration changes, pause and resume
 * to listeners and notifiers keyed by that id. The four lateinit collaborators must be set before
 * onCreate runs, otherwise the access throws and the catch block finishes the activity.
 */
package ir.tapsell.mediation.billboard.ad

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import billboard.AdRegistry
import billboard.AdStateHolder
import billboard.BillboardAction
import billboard.BillboardAd
import billboard.CutoutInsetsListener
import billboard.FullScreenAdPresenter
import billboard.ShapeListener
import billboard.TapsellActionInvoker

import dispatch.BackButtonClickNotifier
import dispatch.OrientationChangeNotifier

import billboard.attach
import app.time.DurationFormatter

import app.mediation.ExecutorHelpers
import app.mediation.MediationRegistry

import app.logging.AppLogger
import app.logging.LogLevel
import app.logging.Tag

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * The activity that will display full screen [BillboardAd]s. Only manages activity lifecycle events for [FullScreenAdPresenter]s
 */
public class FullScreenAdActivity : Activity() {
    /**
     * Assigned only at the end of a successful onCreate; while it is null, the callbacks log a
     * warning or do nothing.
     */
    private var billboardAd: FullScreenAdPresenter? = null
    lateinit var onboardAdsHolder: AdRegistry
    lateinit var stateHolder: AdStateHolder
    lateinit var backButtonClickNotifier: BackButtonClickNotifier
    lateinit var orientationChangeNotifier: OrientationChangeNotifier

    /**
     * Returns null in two reported cases: a null bundle or one without the id key runs the
     * missing-id action, and an id with no FullScreenAdPresenter under it, including an entry of
     * another type, runs an invoker action for that id.
     */
    private fun loadAdFromBundle(bundle: Bundle?): FullScreenAdPresenter? {
        val adId = bundle?.getString("fullscreen-ad-id") ?: run {
            ExecutorHelpers.executeComputation(BillboardAction.missingAdId)
            null
        }
        if (adId != null) {
            val ad = onboardAdsHolder.handlers[adId] as? FullScreenAdPresenter
            if (ad == null) {
                ExecutorHelpers.executeComputation(TapsellActionInvoker(adId, 1))
                return null
            }
            return ad
        }
        return null
    }

    /**
     * Super is not called, so back does not finish the activity by itself; every listener
     * registered for the ad id runs, and nothing happens when there are none.
     */
    override fun onBackPressed() {
        billboardAd?.run {
            backButtonClickNotifier.listeners[ad.adId]?.forEach {
                it.invoke()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        billboardAd?.run {
            orientationChangeNotifier.listeners[ad.adId]?.invoke()
            // An ad is present, so the warning below is skipped even without a listener
            Unit
        } ?: AppLogger.warn("Billboard", "Activity", "Config change was called while no ad info was available.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        super.onCreate(savedInstanceState)
        try {
            // A missing ShapeListener initializer throws here, and the catch below logs the error
            // and finishes the activity.
            MediationRegistry.getInitializer(ShapeListener::class.java)?.let { DurationFormatter.attach(this) }
                ?: throw TapsellException("Unable to get billboard component in ad activity")
            // Intent extras win; the saved state, holding the id written by onSaveInstanceState,
            // is used only when the intent has no extras.
            val bundle = intent?.extras ?: savedInstanceState
            val ad = loadAdFromBundle(bundle)
            ad?.run {
                // Because the presenter is marked attached here, the first onResume after creation
                // sends no resume notice.
                activity = this@FullScreenAdActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33, back gestures arrive through this dispatcher, so they are
                    // routed to the same listeners as onBackPressed.
                    onBackInvokedDispatcher.registerOnBackInvokedCallback(
                        OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                        OnBackInvokedCallback {
                            onBackPressed()
                        }
                    )
                }
                // The frame is removed from any earlier parent first, because a View that already
                // has a parent cannot be set as content again.
                frame.run {
                    (parent as? ViewGroup)?.removeView(this)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        setOnApplyWindowInsetsListener(
                            CutoutInsetsListener(0)
                        )
                    }
                    setContentView(this)
                }
                drawPage()
                billboardAd = this
            } ?: finishAfterTransition()
        } catch (e: Exception) {
            val logger = AppLogger.instance
            logger.log(
                app.logging.Report2(
                    "Unknown error occurred in fullscreen ad activity creation",
                    setOf(Tag("Billboard"), Tag("Show"), Tag("Activity")),
                    LogLevel.ERROR,
                    e,
                    data = emptyMap()
                )
            )
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the recreated instance loads the same id, so the state is
        // cleared only on a real destroy.
        if (!isChangingConfigurations) {
            billboardAd?.run {
                stateHolder.clearState(ad.adId)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The presenter is detached before the pause notice, and onResume reads that null activity
        // as the sign that a resume must be sent.
        billboardAd.also { ad ->
            ad?.activity = null
        }?.run {
            val holder = stateHolder
            AppLogger.debug("Billboard", "Show", "Triggering ad pause")
            holder.pauseNotifier.notifyAd(ad.adId)
            Unit
        } ?: AppLogger.warn("Billboard", "Activity", "Cannot trigger ad resume due to missing ad info.")
    }

    override fun onResume() {
        super.onResume()
        billboardAd?.run {
            if (activity == null) {
                val holder = stateHolder
                AppLogger.debug("Billboard", "Show", "Triggering ad resume")
                holder.resumeNotifier.notifyAd(ad.adId)
                activity = this@FullScreenAdActivity
            }
        } ?: AppLogger.warn("Billboard", "Activity", "Cannot trigger ad resume due to missing ad info.")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        billboardAd?.run {
            outState.putString("fullscreen-ad-id", ad.adId)
        } ?: AppLogger.warn("Billboard", "Activity", "Saved instance was called while no ad info was available.")
        super.onSaveInstanceState(outState)
    }

    internal companion object {
        const val DEFAULT_VALUE = 0
    }
}
