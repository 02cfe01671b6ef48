package instances

import app.packages.InstalledPackageInfo
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler

/** Billboard components built once by the initializer: the installed-package role and the callback handler. */
object InstanceHolder {
    @JvmField
    var packageInfo: InstalledPackageInfo? = null

    @JvmField
    var callbackHandler: AdCallbackHandler? = null
}
