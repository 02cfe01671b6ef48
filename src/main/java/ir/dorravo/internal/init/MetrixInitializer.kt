package ir.dorravo.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.util.Log
import config.ComponentLocator
import initializers.ComponentInitializer

/**
 * Starts the push and analytics SDK when the app starts (Android creates this provider before the
 * app's first activity). It reads the app id from the manifest meta-data, then runs the SDK's
 * component initializers in order: each one's preInitialize (a component whose dependencies are
 * missing is left out), then each started one's postInitialize.
 */
class MetrixInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context ?: return false
        val appId = readAppId(context)
        if (appId.isNullOrBlank()) {
            Log.e(TAG, "Missing $APP_ID_KEY meta-data in the manifest; the push and analytics SDK is not started")
            return true
        }
        ComponentLocator.appId = appId
        val started = ArrayList<ComponentInitializer>()
        for (name in INITIALIZERS) {
            val initializer = try {
                Class.forName(name).getDeclaredConstructor().newInstance() as ComponentInitializer
            } catch (e: ReflectiveOperationException) {
                Log.w(TAG, "Component $name is not available")
                continue
            }
            try {
                initializer.preInitialize(context)
                started.add(initializer)
            } catch (e: ComponentNotAvailableException) {
                Log.w(TAG, "Component $name not initialized: ${e.message}")
            } catch (e: Exception) {
                Log.e(TAG, "Initializing component $name failed", e)
            }
        }
        for (initializer in started) {
            try {
                initializer.postInitialize(context)
            } catch (e: Exception) {
                Log.e(TAG, "Starting component ${initializer.javaClass.name} failed", e)
            }
        }
        Log.i(TAG, "Push and analytics SDK started for app $appId with ${started.size} components")
        return true
    }

    private fun readAppId(context: Context): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(APP_ID_KEY)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val TAG = "Metrix"
        const val APP_ID_KEY = "ir.dorravo.APPLICATION_ID"

        /** The SDK's components, in the order they start: the core first. */
        @JvmField
        val INITIALIZERS = listOf(
            "ir.dorravo.internal.init.CoreInitializer",
            "ir.dorravo.analytics.AnalyticsInitializer",
            "ir.dorravo.notification.NotificationInitializer",
        )
    }
}
