package shared

/** An ad view that tells its close listener its identifier when closed (LazyInvoker tag 20). */
class ClosableAdView(@JvmField val identifier: String?, @JvmField val closeListener: CloseListener) {
    fun interface CloseListener {
        fun onClose(identifier: String)
    }
}
