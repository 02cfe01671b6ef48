/*
 * Handles MediaPlayer errors for one of two targets, chosen by type. For type 0 the target is a
 * NativeVideoDialog, which is marked not ready and dismissed. Any other type treats the target as
 * the video view: it logs and reports both error codes, sets both states to -1 and hides any media
 * controller. The view's own error listener then gets the first chance, and the completion
 * listener runs only if that listener is missing or returns false.
 */
package ir.tapsell.sdk;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.MediaController;

import ir.tapsell.sdk.advertiser.views.TapsellVideoView;
import ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorTypeEnum;
import ir.tapsell.sdk.network.remote.RemoteLogger;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final int type;
    public final KeyEvent.Callback target;

    public VideoErrorListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (type) {
            case 0:
                NativeVideoDialog nativeVideoDialog = (NativeVideoDialog) target;
                nativeVideoDialog.ready = false;
                nativeVideoDialog.dismiss();
                // Returning false lets MediaPlayer go on to call its completion listener, as
                // Android's OnErrorListener contract defines.
                return false;
            default:
                SdkBaseComponent.logErrorTagged("BaseVideoView", i + ", " + i2);
                RemoteLogger.report(null, "Error: " + i + "," + i2, SdkErrorTypeEnum.TAPSELL_VIDEO);
                TapsellVideoView tapsellVideoView = (TapsellVideoView) target;
                tapsellVideoView.currentState = -1;
                tapsellVideoView.targetState = -1;
                MediaController mediaController = tapsellVideoView.mediaController;
                if (mediaController != null) {
                    mediaController.hide();
                }
                MediaPlayer.OnErrorListener onErrorListener = tapsellVideoView.errorListener;
                if (onErrorListener == null || !onErrorListener.onError(tapsellVideoView.mediaPlayer, i, i2)) {
                    try {
                        MediaPlayer.OnCompletionListener completionListener = tapsellVideoView.onCompletionListener;
                        if (completionListener != null) {
                            completionListener.onCompletion(tapsellVideoView.mediaPlayer);
                        }
                    } catch (Throwable th) {
                        String stackTraceString = Log.getStackTraceString(th);
                        SdkBaseComponent.logMessage(false, 5, SdkBaseComponent.buildTag(""), stackTraceString, null);
                    }
                }
                return true;
        }
    }
}
