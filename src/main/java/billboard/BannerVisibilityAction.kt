/*
 * Acts as a deferred banner callback chosen by caseId: case 0 either raises aspectRatioLayout or
 * hides shutterView, depending on keepShutterOnVideoRender, and any other caseId clears the banner
 * placeholder.
 */
package billboard

import android.view.View
import app.support.SdkHelpers

class BannerVisibilityAction(
    val banner: VideoPlayerView,
    val caseId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (this.caseId) {
            0 -> this.banner.run {
                if (keepShutterOnVideoRender) {
                    aspectRatioLayout.bringToFront()
                } else {
                    shutterView.visibility = View.INVISIBLE
                }
            }
            else -> SdkHelpers.clearPlaceholder(this.banner)
        }
    }
}
