/*
 * Keeps at most one indeterminate spinner, over a transparent overlay that blocks input, in static
 * fields shared by all callers. It also routes Unity log messages to Android's log by type.
 * showProgress skips an out-of-range index, a finishing or destroyed activity, or the style
 * already shown. Otherwise it removes the previous views and adds new ones.
 */
package unity.player;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.bridge.DispatchAdapter;

public abstract class LoadingOverlay {
    public static View m_OverlayView;
    public static ProgressBar progressBar;
    public static final int[] progressBarStyles;
    public static boolean s_LoggingDisabled;
    public static final int[] s_StyleIndices;
    /**
     * -1 means no style is active; otherwise it is the index into progressBarStyles of the spinner
     * on screen.
     */
    public static int s_CurrentStyleIndex = -1;

    static {
        final int[] progressStyles = new int[]{
                android.R.attr.progressBarStyleLarge,
                android.R.attr.progressBarStyleLargeInverse,
                android.R.attr.progressBarStyleSmall,
                android.R.attr.progressBarStyleSmallInverse
        };
        progressBarStyles = progressStyles;
        // Only its length is read, which limits valid style indices to 0 through 3.
        s_StyleIndices = new int[]{1, 2, 3, 4};
    }

    public static void logUnityMessage(final int type, final String message) {
        if (!s_LoggingDisabled) {
            // Type 6 goes to Log.e and type 5 to Log.w; every other type is dropped.
            if (type == 6) {
                Log.e("Unity", message);
            }
            if (type == 5) {
                Log.w("Unity", message);
            }
        }
    }

    public static void showProgress(Activity activity, FrameLayout container, int progressBarStyleIndex) {
        // An out-of-range index is ignored quietly, even before the null-container check.
        if (progressBarStyleIndex < 0 || progressBarStyleIndex >= s_StyleIndices.length) {
            return;
        }
        if (container == null) {
            DispatchAdapter.throwIllegalArgumentMessage("ViewGroup cannot be null.");
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (progressBar != null) {
            // Asking again for the style already shown changes nothing.
            if (s_CurrentStyleIndex == progressBarStyleIndex) {
                return;
            }
            if (m_OverlayView != null) {
                // Both views were added to the same container, so the spinner's parent also
                // removes the overlay.
                final var parent = (ViewGroup) progressBar.getParent();
                if (parent != null) {
                    parent.removeView(progressBar);
                    parent.removeView(m_OverlayView);
                }
                progressBar = null;
                m_OverlayView = null;
            }
            s_CurrentStyleIndex = -1;
        }

        s_CurrentStyleIndex = progressBarStyleIndex;

        final var bar = new ProgressBar(activity, null, progressBarStyles[progressBarStyleIndex]);
        // -2 is WRAP_CONTENT, so the spinner keeps its own size, centred.
        final var barParams = new FrameLayout.LayoutParams(-2, -2);
        barParams.gravity = Gravity.CENTER;
        bar.setLayoutParams(barParams);
        bar.setBackground(new ColorDrawable(Color.TRANSPARENT));
        bar.setIndeterminate(true);
        progressBar = bar;

        // Full-screen transparent view that takes focus and input while the progress bar is shown
        final var overlay = new View(activity);
        // -1 is MATCH_PARENT, covering the whole container.
        final var overlayParams = new FrameLayout.LayoutParams(-1, -1);
        overlay.setLayoutParams(overlayParams);
        overlay.setBackgroundColor(Color.TRANSPARENT);
        overlay.setFocusableInTouchMode(true);
        // Taking focus lets the key listener receive key events.
        overlay.requestFocus();
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch event is consumed so none reach views below.
                return true;
            }
        });
        overlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Non-system keys are swallowed; system keys such as Back pass through.
                return !keyEvent.isSystem();
            }
        });
        m_OverlayView = overlay;

        // The overlay is added first so the spinner draws above it.
        container.addView(m_OverlayView);
        container.addView(progressBar);
    }
}
