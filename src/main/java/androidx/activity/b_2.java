package androidx.activity;

import ir.tapsell.sdk.NativeVideoDialog;
import ir.tapsell.sdk.PlayerVolumeListener;
import ir.tapsell.sdk.advertiser.views.TapsellVideoView;

/**
 * A deferred action whose body the kind picks; target holds what that kind works on.
 *
 * Kind 16 (a full-screen video's volume listener): the video is ready, so its player view starts
 * reporting progress. Kind 17 (the native video dialog): shows the video's progress on the ring
 * and comes back every 400 ms while the dialog shows.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ((PlayerVolumeListener) target).owner.updateProgress();
                return;
            case 17: {
                NativeVideoDialog dialog = (NativeVideoDialog) target;
                TapsellVideoView video = dialog.videoView;
                if (video != null && dialog.progressView != null) {
                    int duration = video.getDuration();
                    if (duration > 0) dialog.progressView.setProgress(video.getCurrentPosition() * 100 / duration);
                }
                if (dialog.isShowing() && dialog.handler != null) dialog.handler.postDelayed(this, 400);
                return;
            }
            default:
                throw new UnsupportedOperationException("b_2 kind " + kind);
        }
    }
}
