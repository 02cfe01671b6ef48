// Stand-in for the engine's audio volume handler (the host program, not rebuilt here). It sets up
// the app's unity.player.AudioController with a VolumeObserver on the system settings, and takes
// each new music volume that the observer reports: printed on one line and kept.
package com.unity3d.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unity.player.AudioController;
import unity.player.VolumeObserver;

public class AudioVolumeHandler {

    public final AudioController controller;

    /** Every volume the observer reported. */
    public final List<Integer> volumes = Collections.synchronizedList(new ArrayList<>());

    public AudioVolumeHandler(Context context) {
        controller = new AudioController(context);
        controller.volumeObserver =
                new VolumeObserver(new Handler(Looper.getMainLooper()), controller.audioManager, this);
        context.getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, controller.volumeObserver);
    }

    public void onAudioVolumeChanged(int volume) {
        volumes.add(volume);
        System.out.println("UnityPlayer audio volume " + volume);
    }

    public void release() {
        if (controller.volumeObserver != null) {
            controller.context.getContentResolver().unregisterContentObserver(controller.volumeObserver);
            controller.volumeObserver = null;
        }
    }
}
