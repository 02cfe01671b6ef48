/*
 * Long-click listener: type 0 consumes the event by returning true, and any other type returns a
 * helper's result for the view.
 */
package billboard;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
	public final int type;

	public LongClickHandler(int type) {
		this.type = type;
	}

	@Override
	public final boolean onLongClick(View v) {
		switch (type) {
			case 0: {
				int unused = ContentWebView.DEFAULT_VALUE;
				return true;
			}
			default:
				return com.adivery.sdk.a2_2.a(v);
		}
	}
}
