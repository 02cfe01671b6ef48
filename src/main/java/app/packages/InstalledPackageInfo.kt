/*
 * Holds five parts and a kind number, and serves two uses through them. The typed constructor
 * stores the display, device, package, Play services and context objects themselves with kind 0,
 * and snapshot casts them back by position 0 to 4. The six-argument constructor takes any kind;
 * for kind 13 its parts are deferred sources that value() resolves, and get() builds a
 * SessionManager from them. Each part is found only by index, so writer and reader must agree on
 * the order.
 */
package app.packages

import android.content.Context
import android.os.Build
import app.device.DeviceDataProvider
import app.display.DisplayProvider
import app.install2.GoogleServicesHelper
import app.install2.PackageInfoHelper
import app.mediation.MoshiPreferenceStore
import app.mediation.SdkPlatformHolder
import app.mediation.SettingsStore
import app.session.SessionManager
import app.session.SessionState
import app.singleton.ComponentDeferredSource
import app.singleton.Provider
import ir.tapsell.mediation.core.network.model.DeviceInfoModel
import scheduler.TaskScheduler
import sessionconfig.SessionConfig

/**
 * The device and app as the server sees them: snapshot() reads the screen, device ids, package,
 * Play services ids and build fields into a DeviceInfoModel. Built with sources and kind 13 it is
 * the session manager's factory instead.
 */
class InstalledPackageInfo private constructor(private val parts: Array<Any?>, private val kind: Int) : Provider<Any?> {

    /**
     * The argument order fixes the indexes snapshot reads, from 0 for the display to 4 for the
     * context; get() on kind 0 throws.
     */
    constructor(
        display: DisplayProvider,
        device: DeviceDataProvider,
        packageInfo: PackageInfoHelper,
        googleServices: GoogleServicesHelper,
        context: Context,
    ) : this(arrayOf(display, device, packageInfo, googleServices, context), 0)

    /**
     * For kind 13 the parts are the sources of config, state, scheduler, config store and settings
     * store, in that order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(arrayOf(first, second, third, fourth, fifth), kind)

    /**
     * A part that is not a ComponentDeferredSource fails this cast with ClassCastException.
     */
    private fun value(index: Int): Any? = (parts[index] as ComponentDeferredSource).get()

    /** Kind 13: the session manager (config, state, scheduler, config store, settings store). */
    override fun get(): Any? = when (kind) {
        // Each call resolves the sources at that moment and builds a new SessionManager.
        13 -> SessionManager(
            value(0) as SessionConfig,
            value(1) as SessionState,
            value(2) as TaskScheduler,
            value(3) as MoshiPreferenceStore,
            value(4) as SettingsStore,
        )
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }

    fun snapshot(): DeviceInfoModel {
        val display = parts[0] as DisplayProvider
        val device = parts[1] as DeviceDataProvider
        val packageInfo = parts[2] as PackageInfoHelper
        val googleServices = parts[3] as GoogleServicesHelper
        val context = parts[4] as Context
        // Width and height come from one call, as x and y of the same point.
        val size = display.getDisplayDimensions()
        // Play services ids, advertising fields and the GMS version are null when the helper holds
        // none; the fields given a literal null are always sent empty, and cpuAbi is null when no
        // ABI is listed.
        return DeviceInfoModel(
            deviceOs = "Android",
            deviceOsVersion = Build.VERSION.SDK_INT,
            developmentPlatform = SdkPlatformHolder.platform.name,
            androidId = device.getAndroidId(),
            velvoTor = googleServices.velvoTor?.id,
            appSetScope = googleServices.velvoTor?.scope,
            appVersionCode = packageInfo.getVersionCode(),
            appVersionName = packageInfo.getVersionName(),
            packageName = context.packageName,
            deviceBrand = Build.BRAND,
            deviceModel = Build.MODEL,
            deviceLanguage = device.getLanguage(),
            advertisingId = googleServices.advertisingIdInfo?.id,
            limitAdTrackingEnabled = googleServices.advertisingIdInfo?.isLimitAdTrackingEnabled,
            deviceManufacturer = Build.MANUFACTURER,
            deviceBoard = Build.BOARD,
            deviceProduct = Build.PRODUCT,
            deviceDesignName = Build.DEVICE,
            deviceDisplayName = Build.DISPLAY,
            screenLayoutSize = display.getScreenLayoutSize(),
            screenWidth = size.x,
            screenHeight = size.y,
            screenDensity = display.getDensityDpi(),
            faceBookAttributionId = null,
            amazonFireAdvertisingId = null,
            amazonFireLimitAdTracking = null,
            bootloaderVersion = Build.BOOTLOADER,
            cpuAbi = Build.SUPPORTED_ABIS.firstOrNull(),
            imei = null,
            adjustId = null,
            gmsVersion = googleServices.gmsVersion?.versionCode,
        )
    }
}
