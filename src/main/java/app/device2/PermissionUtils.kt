package app.device2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

/** Helpers of the push part that need the context or the main thread. */
object PermissionUtils {
    /** Holders typed Any? (cast at the caller): SdkHelper's AdRegistry, MultiTaskLambda's MediationReportsStorage. */
    @JvmField var adRegistry: Any? = null
    @JvmField var reportsStorage: Any? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the block on the main thread (the in-app message's show step). */
    @JvmStatic
    fun runOnUiThread(block: () -> Any?) {
        mainHandler.post { block() }
    }

    /** The core and mediator components that the older network's adapters were built with. */
    @JvmStatic
    var coreComponent: Any? = null

    @JvmStatic
    var mediatorComponent: Any? = null

    /**
     * The URL of a notification's large icon. An "android.resource" or full web URL is kept; a
     * bare resource name of this app becomes its "android.resource" URL.
     */
    @JvmStatic
    fun resolveIconUrl(context: Context, url: String): String {
        if (url.contains("://")) return url
        val id = context.resources.getIdentifier(url, "drawable", context.packageName)
        return if (id > 0) "android.resource://${context.packageName}/$id" else url
    }

    /** Whether the app's manifest asks for the permission. */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean = runCatching {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.contains(permission) == true
    }.getOrDefault(false)

    /** Runs the block on the SDK's CPU thread (the push crash handler's report step). */
    @JvmStatic
    fun execute(block: () -> Any?) = executor.CpuExecutor.execute(block)

    /** Runs the work on the main thread. */
    @JvmStatic
    fun post(work: Runnable) {
        mainHandler.post(work)
    }

    /**
     * Closes [closeable] after a block that used it: a failure while closing is added to [cause]
     * as suppressed when the block already failed, and thrown otherwise.
     */
    @JvmStatic
    fun closeFinally(closeable: java.io.Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeFailure: Throwable) {
                cause.addSuppressed(closeFailure)
            }
        }
    }

    /** Checks that work input data fits WorkManager's size limit (throws IllegalStateException otherwise). */
    @JvmStatic
    fun validate(data: androidx.work.Data) {
        androidx.work.Data.toByteArrayInternal(data)
    }
}
