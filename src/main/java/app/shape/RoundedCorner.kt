package app.shape

import app.corners.CornerStyle

/** A corner drawn as a quarter circle. */
class RoundedCorner : CornerStyle()
