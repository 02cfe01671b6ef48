/*
 * Shows one ad full screen. onCreate looks the ad up through SdkDispatcher, finishes at once if
 * the ad or its suggestion is missing, applies the rotation and immersive extras, then builds the
 * views in code. The completed and closed flags make the done report and the close sequence each
 * run once. Calls must come in order: if onAdCompleted runs before closeAd, the rewarded callback
 * gets true, otherwise false. The close notification comes last because it unsubscribes the ad's
 * listener.
 */
package ir.tapsell.sdk.advertiser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import ir.tapsell.sdk.ImageUtils;
import ir.tapsell.sdk.SdkDispatcher;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellPlayerView;
import ir.tapsell.sdk.advertiser.views.DonutProgress;
import ir.tapsell.sdk.advertiser.views.DonutProgressStyle;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.wrappers.CreativeWrapper;

/**
 * Shows one full-screen ad (started by Tapsell.showAd with ZONE_ID and AD_ID): a video with its
 * mute button and progress, or a banner image with its title, plus a call-to-action button and a
 * close button. A banner is complete once shown, a video once played to its end. Clicking reports
 * the click and opens the ad's link; closing reports the reward of a rewarded ad (completed or
 * not) and then the close.
 */
public final class TapsellAdActivity extends Activity {
    /**
     * Stays null when onCreate finished early, which is why onResume checks it before use.
     */
    private BaseAdSuggestion suggestion;
    private String suggestionId;
    /**
     * Set once by onAdCompleted. closeAd passes it on as the reward's completed flag.
     */
    private boolean completed;
    /**
     * The close button and the back key both call closeAd, so this flag keeps the notifications
     * from firing twice.
     */
    private boolean closed;
    private boolean backDisabled;
    private String backDisabledMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TapsellAd ad = (TapsellAd) SdkDispatcher.getInstance(this)
                .getAdModel(1, intent.getStringExtra("ZONE_ID"), intent.getStringExtra("AD_ID"));
        // finish() alone does not stop onCreate, so the return keeps the rest of the method from
        // using a null suggestion.
        if (ad == null || ad.getAdSuggestion() == null) {
            finish();
            return;
        }
        suggestion = ad.getAdSuggestion();
        // This string is the key that TapsellShowListenerManager looks listeners up by.
        suggestionId = suggestion.getSuggestionId().toString();
        backDisabled = intent.getBooleanExtra("BACK_DISABLED", false);
        backDisabledMessage = intent.getStringExtra("BACK_DISABLED_TOAST_MESSAGE");
        applyRotation(intent.getIntExtra("ROTATION_MODE", 3));
        if (intent.getBooleanExtra("IMMERSIVE_MODE", false)) {
            // Hides the status and navigation bars. The sticky flag lets them reappear briefly on
            // a swipe and hide again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        CreativeWrapper creative = suggestion.getCreative();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // Converts 48 dp to pixels. For example, at density 2.0 each small button is 96 px square.
        int button = (int) (48 * getResources().getDisplayMetrics().density);
        // Writing the constant first avoids a null pointer exception when the type is null. Any
        // type other than "VIDEO", null included, takes the image branch.
        if ("VIDEO".equals(creative.getType())) {
            TapsellPlayerView player = new TapsellPlayerView(this);
            // -1 is MATCH_PARENT, so the player fills the root.
            root.addView(player, new FrameLayout.LayoutParams(-1, -1));
            ImageView mute = new ImageView(this);
            FrameLayout.LayoutParams muteParams = new FrameLayout.LayoutParams(button, button, Gravity.TOP | Gravity.END);
            root.addView(mute, muteParams);
            // The done and left strokes are 4 each, the percent text is size 24, and both the done
            // arc and the text use a near-black colour.
            DonutProgress progress = new DonutProgress(this, null, 0, new DonutProgressStyle(4f, 4f, 24f, Color.rgb(35, 31, 32)));
            root.addView(progress, new FrameLayout.LayoutParams(button, button, Gravity.BOTTOM | Gravity.START));
            VideoAdController controller = new VideoAdController(this, player, mute, progress);
            player.controller = controller;
            player.eventListener = new SdkDispatcher(ad, 30, controller);
            player.setVideoURI(Uri.parse(creative.getVideoUrl()));
        } else {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(image, new FrameLayout.LayoutParams(-1, -1));
            // Prefers the portrait image and falls back to the landscape one. If both are null,
            // null is passed.
            ImageUtils.loadImage(image, creative.getPortraitImageUrl() != null
                    ? creative.getPortraitImageUrl() : creative.getLandscapeImageUrl(), null);
            // Tapping the image counts as a click, just like the call-to-action button.
            image.setOnClickListener(v -> onAdClicked());
            TextView title = new TextView(this);
            title.setText(creative.getTitle());
            title.setTextColor(Color.WHITE);
            title.setTextSize(22);
            // -2 is WRAP_CONTENT, so the title sits centred over the image.
            root.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }

        Button action = new Button(this);
        // Uses "Open" when the creative has no call-to-action text.
        action.setText(creative.getCallToActionText() != null ? creative.getCallToActionText() : "Open");
        action.setOnClickListener(v -> onAdClicked());
        // A FrameLayout draws its children in the order they were added, so this button stays
        // above the player or image.
        root.addView(action, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        Button close = new Button(this);
        close.setText("X");
        close.setOnClickListener(v -> closeAd());
        // The close button sits at top-start and the mute button at top-end, so the two never
        // overlap.
        root.addView(close, new FrameLayout.LayoutParams(button, button, Gravity.TOP | Gravity.START));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-video ad counts as complete once it is on screen. Repeated resumes report only
        // once because of the guard in onAdCompleted. A video completes only through its
        // controller.
        if (suggestion != null && !"VIDEO".equals(suggestion.getCreative().getType())) onAdCompleted();
    }

    /** The ad was seen to its end. */
    public void onAdCompleted() {
        if (completed) return;
        completed = true;
        // Because completed is set first, a second call returns before reaching this report.
        suggestion.reportAdIsDone(this);
    }

    public void onAdClicked() {
        // The click is reported and the listener told even when the ad has no link to open.
        suggestion.reportAdClicked(this);
        TapsellShowListenerManager.getInstance().notifyAdClicked(suggestionId);
        String url = suggestion.getCreative().getClickUrl();
        if (url == null) return;
        try {
            // Started from this activity's context, so it needs no new-task flag.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app opens the link; the click is still counted
        }
    }

    public void closeAd() {
        if (closed) return;
        closed = true;
        // Only rewarded creatives report a reward. If the user closes before the video ends,
        // completed is false.
        if (suggestion.getCreative().isRewarded()) {
            TapsellShowListenerManager.getInstance().notifyRewarded(suggestionId, completed);
        }
        // This removes the listener. Anything sent for this id afterwards is dropped, so the
        // reward must be sent before it.
        TapsellShowListenerManager.getInstance().notifyAdClosed(suggestionId);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With back disabled, the press is swallowed: a toast appears only if a message was given,
        // and the ad stays open.
        if (backDisabled) {
            if (backDisabledMessage != null) Toast.makeText(this, backDisabledMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        closeAd();
    }

    /**
     * For example, mode 2 locks landscape. Mode 3, and any code not listed, leaves the orientation
     * to the device.
     */
    private void applyRotation(int mode) {
        switch (mode) {
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 4:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case 5:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
    }
}
