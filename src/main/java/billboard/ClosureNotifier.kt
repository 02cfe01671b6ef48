/*
 * Reports a closure for the host's ad id. Kind 0 dispatches it directly, while any other kind
 * passes a kind-0 copy to ExecutorHelpers.dispatch instead of running it inline.
 */
package billboard

import app.mediation.ExecutorHelpers
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackDispatcher

class ClosureNotifier(val delegate: CallbackDispatcher,val host: AdHost,val listener: Callback.Closure,val kind: Int) : () -> Unit {
 override fun invoke() {
  when (kind) {
   0 -> host.id.let { CallbackDispatcher.dispatchClosure(delegate,it,listener) }
   else -> ExecutorHelpers.dispatch(ClosureNotifier(delegate,host,listener,0))
  }
 }
}
