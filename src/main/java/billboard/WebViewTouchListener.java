package billboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns every touch event, including each move, into a click on the wrapped ContentWebView and
 * returns true, so the event is consumed.
 */
public final class WebViewTouchListener implements View.OnTouchListener {
	public final ContentWebView webView;

	public WebViewTouchListener(ContentWebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		webView.performClick();
		return true;
	}
}
