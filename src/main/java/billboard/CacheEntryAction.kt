/*
 * Acts on one id in the registry's handlers: kind 0 removes the entry, and any other kind emits
 * Unit through its stored emitter, if there is one.
 */
package billboard

import app.rx2.BaseSubject as Emitter
import app.rx2.PassthroughSubject as PublishEmitter

class CacheEntryAction(val cache: AdRegistry,val kind: Int) : (String) -> Unit {
 override fun invoke(id: String) {
  when (kind) {
   0 -> cache.handlers.remove(id)
   else -> {
    val emitter: Emitter<Unit>? = cache.handlers[id] as PublishEmitter<Unit>?
    emitter?.emit(Unit)
   }
  }
 }
}
