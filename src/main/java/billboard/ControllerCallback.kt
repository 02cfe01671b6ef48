/*
 * No-argument callback that, depending on kind, hands the owner's tag to its ad component or sends
 * a start, pause or resume command to its playable, when there is one.
 */
package billboard

import kotlin.jvm.internal.Lambda
import billboard.PlayableAdView as PlayableElement

internal class ControllerCallback(val owner: PlayableElement, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.adComponent.handle(owner.tag)
            1 -> owner.playable?.execute("Controller.start")
            2 -> owner.playable?.execute("Controller.pause")
            else -> owner.playable?.execute("Controller.resume")
        }
    }
}
