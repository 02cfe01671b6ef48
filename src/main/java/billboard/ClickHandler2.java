/*
 * Click listener with two behaviours chosen by kind, with first and second cast at click time to
 * match it. Kind 0 forwards the click to a BillboardElement only if it is visible in the given
 * context. Any other kind starts a background task for a DialogActivity, then dismisses the dialog
 * and finishes the activity.
 */
package billboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ir.melderel.billingclient.util.DialogActivity;

import dialogs.DialogHolder;
import kotlin.Pair;
import app.logging.AppLogger;
import results.ResultHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ClickHandler2 implements View.OnClickListener {
	public final Object first;
	public final Object second;
	public final int kind;

	public ClickHandler2(Object first,
						 int kind,
						 Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void onClick(View view) {
		int type = kind;
		Object context = second;
		Object element = first;
		switch (type) {
			case 0:
				BillboardElement billboardElement = (BillboardElement) element;
				Context displayContext = (Context) context;
				displayContext.getClass();

				// A click that arrives while the element is not visible is logged with its tag,
				// appearance state and visibility, then dropped.
				if (!billboardElement.isVisibleInOrientation(displayContext)) {
					AppLogger logger = AppLogger.DebugLogger;
					Pair tag = new Pair("Tag", billboardElement.tag);
					Pair state = new Pair(
							"AppearanceState",
							billboardElement.appearanceState);
					Pair visibility = new Pair(
							"Visibility",
							billboardElement.visibility);
					logger.log(
							"Billboard",
							"Draw",
							"Element click was invoked while in `Disappeared` state.",
							new Pair[]{tag, state, visibility});
					return;
				}
				billboardElement.onClick(displayContext);
				return;
			default:
				DialogActivity dialogActivity = (DialogActivity) element;
				DialogHolder dialog = (DialogHolder) context;
				int unused = DialogActivity.a;
				// A new single-thread executor is made on each click; shutdown right after execute
				// lets the queued task finish but accepts no more.
				ExecutorService executor = Executors.newSingleThreadExecutor();
				Handler uiHandler = new Handler(Looper.getMainLooper());
				ResultHolder resultHolder = new ResultHolder();
				executor.execute(
						new androidx.emoji2.text.k_2(
								dialogActivity,
								11,
								resultHolder,
								uiHandler));
				executor.shutdown();
				// The dialog is dismissed and the activity finished at once, without waiting for
				// the background task; that task receives uiHandler, bound to the main looper.
				dialog.dismiss();
				dialogActivity.finish();
		}
	}
}
