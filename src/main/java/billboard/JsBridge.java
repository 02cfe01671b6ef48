/*
 * Exposed to page JavaScript under the name returned by getName. JavascriptInterface methods run
 * on a WebView background thread, so each method queues its work on the UI thread through
 * ExecutorHelpers.executeUi and returns at once.
 */
package billboard;

import android.webkit.JavascriptInterface;

import app.mediation.ExecutorHelpers;
import app.webad.LazyInvoker;

public final class JsBridge implements NamedItem {
	public final OnAdCallback handler;
	public final LazyInvoker owner;
	/** Run on the UI thread after the page asks to close (LazyInvoker kind 21); set by the bridge's creator. */
	public kotlin.jvm.functions.Function0<kotlin.Unit> onClose;

	public JsBridge(LazyInvoker owner, OnAdCallback handler) {
		this.handler = handler;
		this.owner = owner;
	}

	@Override
	public final String getName() {
		return "JSInterface";
	}

	@JavascriptInterface
	public final void close() {
		ExecutorHelpers.executeUi(new LazyInvoker(this, 21));
	}

	@JavascriptInterface
	public final void startIntent(
			String action,
			String dataUri,
			String mimeType,
			String className,
			String extras) {
		// The first four arguments are null-checked before queueing, so a null from JavaScript
		// throws inside this call; extras may be null.
		action.getClass();
		dataUri.getClass();
		mimeType.getClass();
		className.getClass();

		ExecutorHelpers.executeUi(
				new MultiCaseLambda(
						action, dataUri, this, mimeType, className, extras, 5));
	}
}
