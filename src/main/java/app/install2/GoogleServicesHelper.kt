package app.install2

import android.content.Context
import sdkcore.AppSetId
import sdkcore.GmsVersion

/**
 * The identifiers that Google Play services give: the advertising id, the app set id and the
 * services' version. The core's setup fills them once, off the main thread; each stays null when
 * it cannot be read.
 */
class GoogleServicesHelper(val context: Context, val applicationInfoHelper: PackageInfoHelper) {

    @Volatile var advertisingIdInfo: AdvertisingIdInfo? = null

    @Volatile var velvoTor: AppSetId? = null

    @Volatile var gmsVersion: GmsVersion? = null

    /** The advertising id, under the name the crash reports read. */
    val identifier: AdvertisingIdInfo? get() = advertisingIdInfo
}
