package billboard

import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.tasks.GetInAppMessagesTask
import ir.tapsell.mediation.core.internal.TapsellException
import worker.AdManagerHolder

/** The JavaScript bridge's message callback, as JsBridge2 keeps it. */
interface JsonWriteFunction : (Any?) -> Unit

/**
 * A failure callback of the billboard's elements; the kind picks the element's role:
 * - 6: an image element whose image failed to load (extra is its image view);
 * - 8: a playable element whose page reported a failure (extra is the page's context).
 * Either way the element's show fails with the error, which ends a mandatory element's ad.
 * - 12: the in-app messages that GetInAppMessagesTask (extra) fetched go to its controller's
 *   message manager, and the task's run (target) completes.
 */
class OnAdCallback(private val target: Any?, private val kind: Int, private val extra: Any?) : JsonWriteFunction {
    override fun invoke(value: Any?) {
        when (kind) {
            6, 8 -> (target as BillboardElement).onShowFailure(
                value as? TapsellException ?: TapsellException("Element show failure: " + ((value as? Throwable)?.message ?: value))
            )
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (extra as GetInAppMessagesTask).inAppMessageController.getMessageHandler()
                    .addMessages(value as? List<InAppMessage> ?: emptyList())
                (target as AdManagerHolder).complete()
            }
            else -> Unit
        }
    }

    fun onError(error: Throwable) = invoke(error)

    /** The element and the context, as a web bridge's click (MultiCaseLambda 5 and 6) reads them. */
    val argFirst: Any? get() = target
    val receiver: Any? get() = extra
}
