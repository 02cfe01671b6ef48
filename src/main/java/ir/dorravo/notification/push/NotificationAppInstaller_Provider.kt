/*
 * Builds one AppInstaller on the first get() from the shared context, interaction store, task
 * scheduler and storage plus a new PackageInfoProvider, then returns that cached instance.
 */
package ir.dorravo.notification.push

import app.device.PackageInfoProvider
import app.install.AppInstaller
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.di.TaskScheduler_Provider

/** The downloader and installer of apps named in a push, made once. */
object NotificationAppInstaller_Provider {
    private var instance: AppInstaller? = null

    @JvmStatic
    fun get(): AppInstaller = instance ?: AppInstaller(
        Context_Provider.get(),
        NotificationInteractionReporter_Provider.get(),
        TaskScheduler_Provider.get(),
        PackageInfoProvider(Context_Provider.get()),
        MetrixStorage_Provider.get(),
    ).also { instance = it }
}
