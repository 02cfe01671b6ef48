/*
 * Base type that draws an ad's pages one at a time into a container. Construction looks up the
 * billboard component, failing if it is absent, and takes the shared store, creating it if needed.
 * Subclasses create the container in attachView before drawing. drawPage accepts a call only in
 * the INITIATED state; it draws the next page, schedules that page's triggers and marks the ad
 * ACTIVE. When no page is left, it releases the ad instead.
 */
package billboard

import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import core.ComponentRegistry
import util.Failures as Preconditions
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import app.metrix.logging.Logger
import store.StoreProvider

abstract class BillboardAd(@JvmField val ad: AdHost,@JvmField val frame: FrameLayout) {
 var state: DrawState = DrawState.INITIATED
 @JvmField val component: BannerComponent = ComponentRegistry.find(BannerComponent::class.java) as BannerComponent? ?: Preconditions.fail("Unable to find billboard component in onboard ad")
 val adStore: BillboardAdStore
 /** The component under the name the Unity native ad reads. */
 val shapeListener: BannerComponent get() = component
 /** The ad store under the name the Unity native ad reads. */
 val registry: BillboardAdStore get() = adStore
 /**
  * Counts the pages already drawn, so it points one past the page on screen.
  */
 var pageIndex: Int = 0
 @JvmField var container: ConstraintLayout? = null
 init {
  if(StoreProvider.adStore==null) StoreProvider.adStore=BillboardAdStore()
  adStore=StoreProvider.adStore?:throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
 }
 fun reportInvalidState(adId: String) {
  Logger.shared.logWithData("Billboard","Draw","Ad `$adId` was called with an invalid state","State" to state.name)
 }
 fun getCurrentPage(): AdPage? {
  // Index 0 means nothing has been drawn yet, so the result is null. After the first draw,
  // pageIndex is 1 and the result is pages[0].
  return if(pageIndex>0) ad.pages[pageIndex-1] else null
 }
 @Throws(IllegalAdStateException::class)
 fun drawPage() {
  val list=ad.pages
  // The first successful draw sets ACTIVE, so a second call throws unless something resets the
  // state.
  if(state!=DrawState.INITIATED) throw IllegalAdStateException("Illegal Billboard ad state was encountered: Received draw call for a $state ad")
  var page: AdPage? = null
  // The post-increment moves the index forward only when a page exists. An empty page list leaves
  // it at 0.
  if(pageIndex<list.size) page=list[pageIndex++]
  if(page!=null) {
   val pageId=page.pageId
   val timing=page.timing
   container?.setBackgroundColor(page.backgroundColor)
   // With no container attached, the elements are still passed as null and the load call is
   // skipped.
   page.reporter.drawElements(container,page.components)
   container?.let { page.load(it) }
   // The primary trigger and the optional close action are both scheduled for this page id with
   // the same default action. They differ only in the runnable kind, 2 versus 0.
   timing.schedule(page.primaryTrigger,pageId,DefaultAction.first,ActionRunnable(page,2))
   page.closeAction?.let { timing.schedule(it,pageId,DefaultAction.first,ActionRunnable(page,0)) }
   state=DrawState.ACTIVE
  } else {
   Logger.shared.log("Billboard","Draw","Received draw call but no page was found")
   // The state stays INITIATED here, because only a drawn page sets ACTIVE.
   release()
  }
 }
 abstract fun attachView(context: Context)
 @Throws(IllegalAdStateException::class)
 abstract fun startDraw(context: Context)
 abstract fun release()
}
