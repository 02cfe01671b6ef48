// Stand-in: material's RoundedCornerTreatment, under the name the app's copy uses.
package app.shape

import app.corners.CornerStyle

/** A corner drawn as a quarter circle. */
class RoundedCorner : CornerStyle()
