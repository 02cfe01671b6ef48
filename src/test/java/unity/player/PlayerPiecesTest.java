/*
 * Builds the engine's player activity in Robolectric and tests pieces it puts in place: the frame
 * that forwards keys and touches, the ratio-fitted surface's measuring, and the handler that
 * reports music volume changes. Each test reaches the frame as the first child of the content
 * view, and reads the events list that the player records forwarded input in.
 */
package unity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.UnityPlayerForActivityOrService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The player pieces as the engine's player activity sets them up at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPiecesTest {
    private UnityPlayerActivity activity;
    private PlayerFrameLayout frame;
    private List<String> input;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Relies on the player frame being the first child of android.R.id.content; the cast fails
        // if the layout changes.
        frame = (PlayerFrameLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        input = ((UnityPlayerForActivityOrService) frame.unityPlayer).events;
    }

    @Test
    public void theFrameForwardsKeysAndLeavesTouchToARatioFittedSurface() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(1, input.size());

        // One move event at (1, 1) with no meta state, reused for all three touch calls.
        MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 1, 1, 0);
        assertTrue(frame.onTouchEvent(touch));
        frame.playerView.a.aspectRatio = 1.5f;
        // Once the surface has a ratio, the frame no longer takes the touch, and the surface takes
        // it instead.
        assertFalse(frame.onTouchEvent(touch));
        assertTrue(frame.playerView.a.onTouchEvent(touch));
        // Three events in all: the key and the two touches that were handled.
        assertEquals(3, input.size());
    }

    @Test
    public void aRatioFittedSurfaceTakesTheLargestSizeOfItsRatio() {
        AspectSurfaceView surface = frame.playerView.a;
        surface.aspectRatio = 1.5f;
        surface.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(1000, surface.getMeasuredWidth());
        // Ratio 1.5 is width over height, so under a 1000 by 1000 limit the width fills 1000 and
        // the height is 1000 / 1.5 = 666.67, truncated to 666.
        assertEquals(666, surface.getMeasuredHeight());
        surface.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // With 2000 available, the height limits instead: width = 1000 × 1.5 = 1500.
        assertEquals(1500, surface.getMeasuredWidth());
    }

    @Test
    public void aVolumeChangeReachesTheEngineOnce() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        activity.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music"), null);
        // Idling the looper lets the content observer handle the music-volume notification before
        // the next change.
        ShadowLooper.idleMainLooper();
        // another setting changes; the music volume stays
        activity.getContentResolver().notifyChange(Settings.System.getUriFor("volume_ring"), null);
        ShadowLooper.idleMainLooper();

        // The ring notification must not add a second entry, so the list holds 7 exactly once.
        assertEquals(Arrays.asList(7), activity.audioVolumeHandler.volumes);
    }
}
