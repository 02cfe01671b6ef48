/*
 * Builds a banner-sized host view for a billboard ad and draws its pages into it. Construction
 * makes sure the shared ad store and ad registry exist, creating each one only if it is missing.
 * attachView must run before startDraw, because it creates the container that drawPage paints
 * into. release frees this ad's entry in the shared store.
 */
package billboard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import mediator.request.BannerSize
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import registry.RegistryProvider
import store.StoreProvider
import app.dispatch.DragHelperCallback as Dimensions

class BannerBillboardAd(ad: AdHost,frame: FrameLayout) : BillboardAd(ad,frame) {
 val sizes: AdRegistry
 init {
  // The registry is built over the store, so the store is created first. Later instances reuse
  // whichever registry is already set.
  if(RegistryProvider.adRegistry==null) {
   if(StoreProvider.adStore==null) StoreProvider.adStore=BillboardAdStore()
   val store=StoreProvider.adStore?:throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
   RegistryProvider.adRegistry=AdRegistry(store,0)
  }
  sizes=RegistryProvider.adRegistry?:throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
 }
 override fun attachView(context: Context) {
  frame.let { frame2->
   container=ConstraintLayout(frame2.context).apply { id=View.generateViewId();layoutParams=ViewGroup.LayoutParams(-1,-1) }
   // Clearing the frame first means a repeated attach replaces the old layout instead of stacking
   // a second one beside it.
   frame2.removeAllViews()
   val frameLayout=FrameLayout(context)
   // sizes that were never registered fall back to the standard banner
   val size=sizes.handlers[ad.id] as BannerSize? ?: BannerSize.BANNER_320_50
   // The banner's dp width and height are converted to pixels for this context. The wrapper is
   // centred in the frame, while the container inside it fills the wrapper.
   frameLayout.layoutParams=FrameLayout.LayoutParams(Dimensions.dpToPx(size.width,context),Dimensions.dpToPx(size.height,context),Gravity.CENTER)
   frameLayout.addView(container)
   frame2.addView(frameLayout)
  }
 }
 @Throws(IllegalAdStateException::class)
 override fun startDraw(context: Context) {
  drawPage()
 }
 override fun release() {
  adStore.release(ad.id)
 }
}
