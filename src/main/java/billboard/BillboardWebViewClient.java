/*
 * Web view client that reports how loading a ContentWebView ended: a finished page is passed to
 * onLoaded, while a network or HTTP error on the main frame hides the view and passes an exception
 * to onError.
 */
package billboard;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.tapsell.mediation.core.internal.TapsellException;

public final class BillboardWebViewClient extends WebViewClient {
    public final ResultHandler onError;
    public final ResultHandler onLoaded;
    public final ContentWebView view;

    public BillboardWebViewClient(ContentWebView billboardWebView, ResultHandler onError2, ResultHandler onLoaded2) {
        this.view = billboardWebView;
        this.onError = onError2;
        this.onLoaded = onLoaded2;
    }

    @Override
    public final void onPageFinished(WebView view2, String url) {
        super.onPageFinished(view2, url);
        // Passes the stored content view, not the WebView argument.
        this.onLoaded.invoke(this.view);
    }

    @Override
    public final void onReceivedError(WebView view2, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view2, request, error);
        // Failures of sub-resources such as images or scripts are ignored; only a failed main
        // document counts as a load error.
        if (request.isForMainFrame()) {
            ContentWebView contentWebView = this.view;
            contentWebView.setVisibility(8);
            contentWebView.invalidate();
            // The message is the description, then the code: description "Host not found" with
            // code -2 gives "Host not found: -2".
            TapsellException tapsellException = new TapsellException(error.getDescription() + ": " + error.getErrorCode());
            onError.invoke(tapsellException);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) {
            ContentWebView contentWebView = this.view;
            contentWebView.setVisibility(8);
            contentWebView.invalidate();
            // A 404 response with reason "Not Found" gives "Not Found: 404".
            TapsellException tapsellException = new TapsellException(errorResponse.getReasonPhrase() + ": " + errorResponse.getStatusCode());
            onError.invoke(tapsellException);
        }
    }
}
