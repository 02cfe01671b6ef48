/*
 * Reports a click for the host's ad id. Kind 0 dispatches it directly, while any other kind passes
 * a kind-0 copy to ExecutorHelpers.dispatch instead of calling inline.
 */
package billboard

import app.mediation.ExecutorHelpers
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackDispatcher

class ClickNotifier(val delegate: CallbackDispatcher,val host: AdHost,val listener: Callback.Click,val kind: Int) : () -> Unit {
 override fun invoke() {
  when (kind) {
   0 -> host.id.let { CallbackDispatcher.dispatchClick(delegate,it,listener) }
   else -> ExecutorHelpers.dispatch(ClickNotifier(delegate,host,listener,0))
  }
 }
}
