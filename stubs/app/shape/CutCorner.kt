// Stand-in: material's CutCornerTreatment, under the name the app's copy uses.
package app.shape

import app.corners.CornerStyle

/** A corner cut off in a straight line. */
class CutCorner : CornerStyle()
