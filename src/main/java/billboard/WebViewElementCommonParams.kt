/*
 * Holds in one data class the id, tag, appear and hide times, mandatory flag, click action, size,
 * position, visibility and appear animations of a webview element. The class gets generated
 * equals, hashCode and copy.
 */
package billboard

import storage.StorageBackedItem as OnClickAction
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import timing.Time

data class WebViewElementCommonParams(
    val adId: String,
    val tag: String,
    val appearTime: Time,
    val hideTime: Time?,
    val mandatory: Boolean,
    val onClick: OnClickAction,
    val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearAnimations: List<AnimationDependency>
)
