/*
 * SurfaceView that passes input events to the Unity player and can fit its measured size to a
 * fixed aspect ratio.
 */
package unity.player;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.unity3d.player.UnityPlayerForActivityOrService;

public final class AspectSurfaceView extends SurfaceView
{
  public final UnityPlayerForActivityOrService player;
  /**
   * Width divided by height. Zero or less turns off both the fitted measuring and the forwarding
   * of touch and generic motion events.
   */
  public float aspectRatio;

  public AspectSurfaceView(final UnityPlayerForActivityOrService unityPlayerForActivityOrService)
  {
    super(unityPlayerForActivityOrService.getContext());
    this.player = unityPlayerForActivityOrService;
  }

  @Override
  public final boolean onCapturedPointerEvent(final MotionEvent motionEvent)
  {
    // Captured pointer events reach the player whatever the aspect ratio.
    return this.player.injectEvent(motionEvent);
  }

  @Override
  public final boolean onGenericMotionEvent(final MotionEvent motionEvent)
  {
    return this.aspectRatio > 0.0f && this.player.injectEvent(motionEvent);
  }

  // With a positive aspect ratio and AT_MOST bounds, fits the largest size of that ratio inside the bounds
  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    if (this.aspectRatio > 0.0f) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);
      if (width > 0) {
        if (height > 0) {
          final int mode = View.MeasureSpec.getMode(widthMeasureSpec);
          final int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
          if (mode == Integer.MIN_VALUE && mode2 == Integer.MIN_VALUE) {
            final float widthValue = width;
            final float heightValue = height;
            final float aspectRatio = this.aspectRatio;
            // Example: AT_MOST bounds of 1000x1000 with ratio 1.5 give 1.0 < 1.5, so height
            // becomes (int)666.67 = 666 and the size is 1000x666. Bounds of 2000x1000 give 2.0, so
            // width becomes 1500 and the size is 1500x1000.
            if (widthValue / heightValue < aspectRatio) {
              height = (int)(widthValue / aspectRatio);
            }
            else {
              width = (int)(heightValue * aspectRatio);
            }
            this.setMeasuredDimension(width, height);
            return;
          }
        }
      }
    }
    // Zero sizes, a ratio of zero or less, or a spec mode other than AT_MOST (Integer.MIN_VALUE)
    // on either axis fall back to default measuring.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent motionEvent)
  {
    return this.aspectRatio > 0.0f && this.player.injectEvent(motionEvent);
  }
}
