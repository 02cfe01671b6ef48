/*
 * Removes every child view from the ad container, and both kinds do exactly the same.
 */
package billboard

import app.mediation.container.AdContainer

class ViewClearAction(val root: AdContainer,val kind: Int) : () -> Unit {
 override fun invoke() {
  when (kind) {
   0 -> root.removeAllViews()
   else -> root.removeAllViews()
  }
 }
}
