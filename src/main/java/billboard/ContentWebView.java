/*
 * A WebView subclass that only passes the context to its parent; DEFAULT_VALUE is always 0.
 */
package billboard;

import android.content.Context;
import android.webkit.WebView;

public final class ContentWebView extends WebView {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public ContentWebView(Context slotContext) {
		super(slotContext);
	}
}
