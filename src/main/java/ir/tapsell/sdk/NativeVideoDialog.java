/*
 * A full-screen dialog that plays one native video ad. onCreate builds the view tree in code: a
 * black root holding an initially invisible container with the video view, loading dots, a donut
 * progress view, a sound icon and a logo. It then sets up the video view's internal listeners and
 * loads the video URI from the suggestion's creative, with the dialog's own listeners pointing
 * back at this dialog. The container is shown only by startPlayback, which does nothing until
 * ready is true. The error listener clears ready and dismisses the dialog.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.bridge.StringHelper;
import app.util.AppUtils;

import ir.tapsell.sdk.advertiser.views.DilatingDotsProgressBar;
import ir.tapsell.sdk.advertiser.views.DilatingDotsStyle;
import ir.tapsell.sdk.advertiser.views.DonutProgress;
import ir.tapsell.sdk.advertiser.views.DonutProgressStyle;
import ir.tapsell.sdk.advertiser.views.TapsellVideoView;
import ir.tapsell.sdk.models.suggestions.NativeVideoAdSuggestion;
import ir.tapsell.sdk.models.wrappers.NativeVideoCreativeWrapper;

public final class NativeVideoDialog extends Dialog {

    public TapsellVideoView videoView;
    public DonutProgress progressView;
    public RelativeLayout container;
    public ImageView soundIcon;
    public final NativeVideoAdSuggestion suggestion;
    /**
     * A main-looper handler created in onCreate; it runs the task posted 400 ms after setup.
     */
    public Handler handler;
    /**
     * Gates startPlayback. It is false at construction and is set back to false by the dialog's
     * error listener.
     */
    public boolean ready;

    /**
     * The black fullscreen no-title theme makes the dialog cover the whole screen. A null
     * suggestion makes onCreate dismiss it.
     */
    public NativeVideoDialog(Activity context, NativeVideoAdSuggestion videoSuggestion) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ready = false;
        this.suggestion = videoSuggestion;
    }

    /**
     * Starts the video, refreshes the view, drops the prepared listener and then reveals the
     * container. Any exception is logged rather than thrown; because the reveal is the last step,
     * a failure before it leaves the container hidden.
     */
    public final void startPlayback() {
        if (ready) {
            try {
                videoView.start();
                videoView.refreshView();
                videoView.setOnPreparedListener(null);
                container.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                SdkBaseComponent.logError(e.getMessage());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(true);
        RelativeLayout parentLayout = new RelativeLayout(getContext());
        parentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentLayout.setBackgroundColor(Color.BLACK);

        container = new RelativeLayout(getContext());
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container starts invisible, along with everything later added to it, until
        // startPlayback makes it visible.
        container.setVisibility(View.INVISIBLE);

        //loadingView work
        DilatingDotsProgressBar loadingView = new DilatingDotsProgressBar(getContext(), null, 0,
                new DilatingDotsStyle(Float.valueOf(android.support.v4.media.session.b_2.A(getContext().getResources(), (float) 8))));
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingView.setPadding((int) (StringHelper.dpToPx(NativeVideoDialog.this, 8)), (int) (StringHelper.dpToPx(NativeVideoDialog.this, 8)), (int) (StringHelper.dpToPx(NativeVideoDialog.this, 8)), (int) (StringHelper.dpToPx(NativeVideoDialog.this, 8)));
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which centres the dots in the container.
        loadingParams.addRule(13);
        loadingView.setLayoutParams(loadingParams);

        //videoView work
        videoView = new TapsellVideoView(getContext(), null, 0);
        // This final local shadows the field, so every later use of videoView in onCreate reads
        // the view just created.
        final TapsellVideoView videoView = this.videoView;
        // These assignments put the new view into its starting state: both states at 0, no surface
        // or player, and a zero video size. They also attach its own internal listeners before any
        // dialog listener is set.
        videoView.currentState = 0;
        videoView.targetState = 0;
        videoView.surfaceHolder = null;
        videoView.mediaPlayer = null;
        videoView.sizeChangedListener = new VideoSizeListener(videoView);
        videoView.internalPreparedListener = new VideoPreparedListener(videoView, 1);
        videoView.internalCompletionListener = new VideoCompletionListener(videoView, 1);
        videoView.internalInfoListener = new ProgressInfoListener(videoView, 1);
        videoView.internalErrorListener = new VideoErrorListener(videoView, 1);
        videoView.bufferingListener = new VideoBufferingListener(videoView);
        videoView.videoViewCallback = null;
        VideoSurfaceCallback surfaceCallback = new VideoSurfaceCallback(videoView);
        videoView.videoWidth = 0;
        videoView.videoHeight = 0;
        // Opening the video waits for the surface: VideoSurfaceCallback.surfaceCreated stores the
        // holder and calls openVideo.
        videoView.getHolder().addCallback(surfaceCallback);
        videoView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        videoView.setFocusable(true);
        videoView.setFocusableInTouchMode(true);
        videoView.requestFocus();
        videoView.currentState = 0;
        videoView.targetState = 0;

        videoView.isPrepared = false;
        videoView.isPlaying = false;


        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(videoViewParams);
        videoView.setVisibility(View.VISIBLE);


        container.addView(videoView);
        // The dots are added after the video view, so RelativeLayout draws them on top of it.
        container.addView(loadingView);
        loadingView.showNow();
        // The public info listener wraps the loading dots, while the internalInfoListener assigned
        // above wraps the video view itself.
        videoView.setOnInfoListener(new ProgressInfoListener(loadingView, 0));

        // The style takes two 2dp values converted to pixels by TypedValue, scaledDensity times
        // 12, and the colour rgb(35, 31, 32). At density 2.0 each 2dp value is 4 px, and at
        // scaledDensity 3.0 the third value is 36.
        progressView = new DonutProgress(getContext(), null, 0,
                new DonutProgressStyle(Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getContext().getResources().getDisplayMetrics())),
                        Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getContext().getResources().getDisplayMetrics())),
                        Float.valueOf(getContext().getResources().getDisplayMetrics().scaledDensity * 12),
                        Integer.valueOf(Color.rgb(35, 31, 32))));
        progressView.setProgress(0);

        RelativeLayout.LayoutParams progressViewParams = new RelativeLayout.LayoutParams((int) StringHelper.dpToPx(NativeVideoDialog.this, 34), (int) StringHelper.dpToPx(NativeVideoDialog.this, 34));
        progressViewParams.setMargins((int) StringHelper.dpToPx(NativeVideoDialog.this, 10), (int) StringHelper.dpToPx(NativeVideoDialog.this, 10), (int) StringHelper.dpToPx(NativeVideoDialog.this, 10), (int) StringHelper.dpToPx(NativeVideoDialog.this, 10));
        progressViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        progressView.setLayoutParams(progressViewParams);
        container.addView(progressView);

        soundIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams soundIconParams = new RelativeLayout.LayoutParams((int) StringHelper.dpToPx(NativeVideoDialog.this, 34), (int) StringHelper.dpToPx(NativeVideoDialog.this, 34));
        soundIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        soundIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        soundIconParams.setMargins((int) android.support.v4.media.session.b_2.A(getContext().getResources(), (float) 12), (int) StringHelper.dpToPx(NativeVideoDialog.this, 12), (int) StringHelper.dpToPx(NativeVideoDialog.this, 12), (int) StringHelper.dpToPx(NativeVideoDialog.this, 12));
        soundIcon.setLayoutParams(soundIconParams);
        soundIcon.setPadding(0, 0, 0, 0);
        soundIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // The ringer mode picks the icon. RINGER_MODE_SILENT (0) and RINGER_MODE_VIBRATE (1) show
        // sound-off, RINGER_MODE_NORMAL (2) shows sound-on, and any other value leaves the icon
        // without an image.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            switch (audioManager.getRingerMode()) {
                case 0:
                case 1:
                    soundIcon.setImageResource(R.drawable.ic_sound_off);
                    break;
                case 2:
                    soundIcon.setImageResource(R.drawable.ic_sound_on);
            }
            container.addView(soundIcon);

            ImageView logoIcon = new ImageView(getContext());
            RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams((int) StringHelper.dpToPx(NativeVideoDialog.this, 34), (int) StringHelper.dpToPx(NativeVideoDialog.this, 34));
            logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            logoParams.setMargins((int) android.support.v4.media.session.b_2.A(getContext().getResources(), (float) 8), (int) StringHelper.dpToPx(NativeVideoDialog.this, 8), (int) StringHelper.dpToPx(NativeVideoDialog.this, 8), (int) StringHelper.dpToPx(NativeVideoDialog.this, 8));
            logoIcon.setLayoutParams(logoParams);
            logoIcon.setPadding(0, 0, 0, 0);
            logoIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.loadImage(logoIcon, AppUtils.getLogoUrl2(), null);
            // Colour 0 is fully transparent, so only the loaded logo image shows.
            logoIcon.setBackgroundColor(0);
            logoIcon.setVisibility(View.VISIBLE);
            container.addView(logoIcon);

            parentLayout.addView(container);
            setContentView(parentLayout);
        }
        handler = new Handler(Looper.getMainLooper());
        if (progressView != null) {
            progressView.setProgress(0);
        }
        if (handler != null) {
            // Any messages already queued on this handler are cleared first, so only one 400 ms
            // task is pending after setup.
            handler.removeCallbacksAndMessages(null);
            androidx.activity.b_2 runnable = new androidx.activity.b_2(NativeVideoDialog.this, 17);
            handler.postDelayed(runnable, 400L);
        }
        // Without a suggestion there is nothing to play, so the dialog closes before any listener
        // or URI is set.
        if (videoView == null || suggestion == null) {
            dismiss();
            return;
        }
        final NativeVideoAdSuggestion videoSuggestion = suggestion;
        videoView.setMuteListener(new DialogListener(NativeVideoDialog.this));
        soundIcon.setOnClickListener(new com.google.android.material.datepicker.l_2(this, 9));

        // These dialog-level listeners (kind 0) point back at this dialog rather than at the video
        // view.
        videoView.setOnPreparedListener(new VideoPreparedListener(NativeVideoDialog.this, 0));
        // This assumes the creative is a NativeVideoCreativeWrapper; any other type throws
        // ClassCastException.
        videoView.setVideoURI(Uri.parse(((NativeVideoCreativeWrapper) videoSuggestion.getCreative()).getVideoUrl()));
        videoView.setOnCompletionListener(new VideoCompletionListener(NativeVideoDialog.this, 0));
        videoView.setOnErrorListener(new VideoErrorListener(NativeVideoDialog.this, 0));
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 24 is KeyEvent.KEYCODE_VOLUME_UP. While the video is prepared it pauses
        // playback, and the event still goes on to the default handling.
        if (i == 24) {
            TapsellVideoView tapsellVideoView = videoView;
            if (tapsellVideoView != null && tapsellVideoView.isPrepared) {
                tapsellVideoView.pausePlayback();
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

}
