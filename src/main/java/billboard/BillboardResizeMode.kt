package billboard

/**
 * How a video fits its frame (MediaSize's fit): keep the width, keep the height, zoom to fill,
 * fit inside, or stretch to fill. JSON carries the constant name.
 */
enum class BillboardResizeMode {
    FIXED_WIDTH,
    FIXED_HEIGHT,
    ZOOM,
    FIT,
    FILL,
}

/** The same enum under the name the media models and the player view use. */
typealias ResizeMode = BillboardResizeMode
