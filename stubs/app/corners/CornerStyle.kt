// Stand-in: material's CornerTreatment, under the name the app's copy uses.
package app.corners

/** How a shape's corner is drawn. */
abstract class CornerStyle
