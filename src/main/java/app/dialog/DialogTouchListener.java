/*
 * Forwards touches that land outside a dialog's content area to the dialog, so it can handle them
 * as outside touches. The rect passed in gives the content's offset inside the touched view.
 * Touches inside those bounds are left to normal handling.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        Context context = dialog.getContext();
        this.touchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The content view is found by a fixed id on every touch, so its current position and size
        // are used.
        View contentView = view.findViewById(16908290);
        // Bounds are the rect offset plus the content's position in its parent; with rect.left 16,
        // content left 0 and width 300, x spans 16 to 316.
        int left = this.left + contentView.getLeft();
        int width = contentView.getWidth() + left;
        int top = this.top + contentView.getTop();
        int height = contentView.getHeight() + top;
        if (new RectF((float) left, (float) top, (float) width, (float) height).contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false lets the touch go through to the content as usual.
            return false;
        }
        // The copy is what gets changed and sent, and the caller's event is left as it was.
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == 1) {
            outsideEvent.setAction(4);
        }
        // Older platforms need the event moved outside the window to count as an outside touch
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(0);
            // With a slop of 16 the copy is moved to (-17, -17), just past the slop distance from
            // the window edge.
            float f = (float) ((-this.touchSlop) - 1);
            outsideEvent.setLocation(f, f);
        }
        view.performClick();
        Dialog dialog = this.dialog;
        // The dialog's own result becomes this listener's result.
        return dialog.onTouchEvent(outsideEvent);
    }
}
