// Stand-in for the engine's player activity, the one the manifest launches. The engine itself is
// not rebuilt: this activity gives the app's code the running activity it expects, and sets up
// the app's player pieces (unity.player) as the engine does: the frame layout around the player
// view, the loading overlay while the player starts, the volume observer on the audio settings
// (through AudioVolumeHandler) and the back callback. The engine reaches LoadingOverlay by name,
// as it reaches Java from its native code.
package com.unity3d.player;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.window.OnBackInvokedDispatcher;

import unity.player.BackActionHolder;
import unity.player.BackInvokeCallback;
import unity.player.PlayerFrameLayout;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayerForActivityOrService mUnityPlayer;
    public PlayerFrameLayout frame;
    public AudioVolumeHandler audioVolumeHandler;
    public final BackActionHolder backActions = new BackActionHolder();
    private BackInvokeCallback backCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        mUnityPlayer = new UnityPlayerForActivityOrService(this);
        frame = new PlayerFrameLayout(this, mUnityPlayer);
        setContentView(frame);
        // The frame takes the keys for the player.
        frame.setFocusable(true);
        frame.setFocusableInTouchMode(true);
        frame.requestFocus();
        System.out.println("UnityPlayer view in " + frame.getClass().getName() + " around "
                + frame.playerView.a.getClass().getName());
        showLoading();

        audioVolumeHandler = new AudioVolumeHandler(this);
        // A back press reaches the game as the back key.
        backActions.backAction = () -> {
            mUnityPlayer.injectEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            mUnityPlayer.injectEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        };
        if (Build.VERSION.SDK_INT >= 33) {
            // What android:enableOnBackInvokedCallback="true" in the manifest gives; the build's
            // aapt (Android 10 resources) does not know that attribute.
            getApplicationInfo().setEnableOnBackInvokedCallback(true);
            backCallback = new BackInvokeCallback(backActions);
            getOnBackInvokedDispatcher()
                    .registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnityPlayer.currentActivity = this;
        // The player has started once the activity runs: the loading overlay goes.
        frame.post(this::hideLoading);
    }

    @Override
    protected void onDestroy() {
        if (backCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
        }
        audioVolumeHandler.release();
        super.onDestroy();
    }

    private void showLoading() {
        try {
            Class.forName("unity.player.LoadingOverlay")
                    .getMethod("showProgress", Activity.class, FrameLayout.class, int.class)
                    .invoke(null, this, frame, 0);
            System.out.println("UnityPlayer loading overlay shown");
        } catch (ReflectiveOperationException e) {
            System.out.println("UnityPlayer loading overlay: unity.player.LoadingOverlay is not in the build");
        }
    }

    private void hideLoading() {
        try {
            Class<?> overlay = Class.forName("unity.player.LoadingOverlay");
            for (String name : new String[] {"progressBar", "m_OverlayView"}) {
                View view = (View) overlay.getField(name).get(null);
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                overlay.getField(name).set(null, null);
            }
            overlay.getField("s_CurrentStyleIndex").setInt(null, -1);
            System.out.println("UnityPlayer loading overlay hidden");
        } catch (ReflectiveOperationException e) {
            // Nothing was shown.
        }
    }
}
