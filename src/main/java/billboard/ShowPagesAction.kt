package billboard

import ir.tapsell.sdk.SdkDispatcher
import app.rx2.BaseSubject as Emitter
import app.rx2.PassthroughSubject as PublishEmitter

class ShowPagesAction(val listeners: SdkDispatcher,val kind: Int) : (Any?) -> Unit {
 override fun invoke(value: Any?) {
  // Kind 0 removes the emitter for an ad id; other kinds emit the progress position to that ad's
  // emitter, if present.
  when (kind) {
   0 -> {
    val adId=value as String
    listeners.listeners.remove(adId)
   }
   else -> {
    val progress=value as ProgressInfo
    val a: Emitter<Any?>? = listeners.listeners[progress.adId] as PublishEmitter<Any?>?
    a?.emit(progress.position)
   }
  }
 }
}

// The type-2 dispatcher keeps the progress emitters by ad id in its secondary slot.
@Suppress("UNCHECKED_CAST")
private val SdkDispatcher.listeners: MutableMap<Any?, Any?>
    get() = secondary as MutableMap<Any?, Any?>
