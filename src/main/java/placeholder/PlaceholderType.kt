package placeholder

import color.Color
import dimensions.Dimension

/**
 * What an image or video element shows while its media loads: Placeholder.Icon, Circular or Dots,
 * picked by "type" in JSON.
 */
interface PlaceholderType {
    val color: Color?
    val backgroundColor: Color?
    val size: Dimension?
}
