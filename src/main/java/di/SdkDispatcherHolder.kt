package di

import ir.tapsell.sdk.SdkDispatcher

/**
 * The billboard elements' shared notifier (video publishes, progress bars subscribe), created by
 * the first element that needs it. progress.ProgressNotifierHolder names the same holder.
 */
internal object SdkDispatcherHolder {
    @JvmField
    var instance: SdkDispatcher? = null
}
