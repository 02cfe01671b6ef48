package ir.tapsell.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.MediaController;

/**
 * A video surface with its player's state: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 completed. targetState is the state asked for.
 */
public abstract class VideoViewBase extends SurfaceView {
    public int currentState;
    public int targetState;
    public MediaPlayer mediaPlayer;
    public MediaController mediaController;
    public MediaPlayer.OnCompletionListener onCompletionListener;

    public VideoViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
