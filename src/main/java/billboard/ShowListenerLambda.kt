package billboard

import app.mediation.adapter.AdImpression

/**
 * A shown billboard ad's listener (MultiCaseLambda 3 and 7 add it to ListenerRegistry.showListeners
 * under the ad id): kind 1 tells the mediation's impression that its ad opened.
 */
class ShowListenerLambda(private val impression: AdImpression, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> impression.onOpened()
            else -> throw IllegalStateException("ShowListenerLambda: unknown kind $kind")
        }
        return Unit
    }
}
