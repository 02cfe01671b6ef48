package billboard

/** How an image fills its view (the image model's fit); JSON carries the constant name. */
enum class BillboardScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP,
}

/** The same enum under the names the image element and the mapper use. */
typealias ScaleType = BillboardScaleType
typealias ImageScaleType = BillboardScaleType
typealias ContentScale = BillboardScaleType
