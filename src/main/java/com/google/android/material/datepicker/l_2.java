package com.google.android.material.datepicker;

import android.view.View;

import ir.tapsell.sdk.NativeVideoDialog;
import ir.tapsell.sdk.R;
import ir.tapsell.sdk.advertiser.views.TapsellVideoView;

/**
 * A click listener whose body the kind picks. Kind 9 (the native video dialog): the sound icon
 * mutes or unmutes the video and shows which.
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
                boolean mute = !video.muted;
                video.setMuted(mute);
                dialog.soundIcon.setImageResource(mute ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
                return;
            }
            default:
                throw new UnsupportedOperationException("l_2 kind " + kind);
        }
    }
}
