/*
 * Processes a key against installed package info. Kind 0 runs it right away, and any other kind
 * enqueues a kind-0 copy.
 */
package billboard

import app.mediation.ExecutorHelpers
import packages.InstalledPackageInfo

class DeferredKeyAction(val registry: InstalledPackageInfo,val key: String,val kind: Int) : () -> Unit {
 override fun invoke() {
  when (kind) {
   0 -> InstalledPackageInfo.process(registry,key)
   else -> ExecutorHelpers.enqueue(DeferredKeyAction(registry,key,0))
  }
 }
}
