/*
 * FrameLayout that adds a V built from the Unity player as its child and forwards key, touch and
 * generic motion events to that player. Motion events are forwarded only while the
 * AspectSurfaceView in the child's field a is null or has no positive aspect ratio. Otherwise this
 * layout returns false, and AspectSurfaceView's own handlers forward the events it receives.
 */
package unity.player;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerForActivityOrService;
import com.unity3d.player.V;

public final class PlayerFrameLayout extends FrameLayout
{
  public final UnityPlayerForActivityOrService unityPlayer;
  public final V playerView;

  public PlayerFrameLayout(final Context context, final UnityPlayerForActivityOrService unityPlayer)
  {
    super(context);
    this.unityPlayer = unityPlayer;
    this.playerView = new V(unityPlayer);
    this.addView(this.playerView);
  }

  @Override
  public final boolean onGenericMotionEvent(final MotionEvent motionEvent)
  {
    final AspectSurfaceView surfaceView = this.playerView.a;
    if (surfaceView != null)
    {
      if (surfaceView.aspectRatio > 0.0f)
      {
        // Returning false leaves the event unconsumed by this layout.
        return false;
      }
    }
    return this.unityPlayer.injectEvent(motionEvent);
  }

  @Override
  public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent)
  {
    // All four key callbacks pass the KeyEvent straight to the player and return its result,
    // whatever the key code.
    return this.unityPlayer.injectEvent(keyEvent);
  }

  @Override
  public final boolean onKeyLongPress(final int keyCode, final KeyEvent keyEvent)
  {
    return this.unityPlayer.injectEvent(keyEvent);
  }

  @Override
  public final boolean onKeyMultiple(final int keyCode, final int repeatCount, final KeyEvent keyEvent)
  {
    return this.unityPlayer.injectEvent(keyEvent);
  }

  @Override
  public final boolean onKeyUp(final int keyCode, final KeyEvent keyEvent)
  {
    return this.unityPlayer.injectEvent(keyEvent);
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent motionEvent)
  {
    final AspectSurfaceView surfaceView = this.playerView.a;
    if (surfaceView != null)
    {
      if (surfaceView.aspectRatio > 0.0f)
      {
        return false;
      }
    }
    return this.unityPlayer.injectEvent(motionEvent);
  }
}
