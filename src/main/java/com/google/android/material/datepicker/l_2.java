package com.google.android.material.datepicker;

import android.view.View;

import ir.tapsell.sdk.NativeVideoDialog;
import ir.tapsell.sdk.R;
import ir.tapsell.sdk.advertiser.views.TapsellVideoView;

/**
 * A click listener whose body the kind picks; target holds what that kind works on.
 *
 * Kind 9 (target: the native video dialog): the sound icon turns the video's sound off or on, and
 * shows which.
 */
public final class l_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                NativeVideoDialog dialog = (NativeVideoDialog) target;
                TapsellVideoView video = dialog.videoView;
                if (video == null) return;
                video.muted = !video.muted;
                float volume = video.muted ? 0f : 1f;
                if (video.mediaPlayer != null) video.mediaPlayer.setVolume(volume, volume);
                dialog.soundIcon.setImageResource(video.muted ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
                return;
            }
            default:
                throw new UnsupportedOperationException("l_2 kind " + kind);
        }
    }
}
