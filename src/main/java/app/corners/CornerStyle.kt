package app.corners

/** How a shape's corner is drawn. */
abstract class CornerStyle
