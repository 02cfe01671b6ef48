package app.shape

import app.corners.CornerStyle

/** A corner cut off in a straight line. */
class CutCorner : CornerStyle()
