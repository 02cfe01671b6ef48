package shared

import app.push.FcmTokenManager
import callbacks.ResultCallback
import com.google.android.gms.tasks.Task

/**
 * Runs after a successful token request (kind 25): the new token is stored through [manager]
 * and handed to [callback].
 */
class CompletionAction(
    private val task: Task<*>,
    @JvmField val kind: Int,
    private val callback: ResultCallback,
    private val manager: FcmTokenManager,
) : Runnable, () -> Any? {
    override fun invoke(): Any? = run()

    override fun run() {
        val token = task.result as String
        manager.saveToken(token)
        callback.onResult(token)
    }
}
