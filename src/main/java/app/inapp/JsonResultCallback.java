package app.inapp;

import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the JSON result from the web view and shows the {@link InAppMessageView}
 * with the resulting height.
 */
public final class JsonResultCallback implements ValueCallback {
    public final InAppMessageView handler;

    public JsonResultCallback(InAppMessageView handler) {
        this.handler = handler;
    }

    @Override
    public final void onReceiveValue(Object height) {
        int intHeight;
        try {
            // A value that is not a String throws ClassCastException, which is not caught.
            // Malformed JSON is printed and the view is not shown.
            intHeight = handler.getPageHeight(
                handler.getActivity(),
                new JSONObject((String) height)
            );
            handler.showWithHeight(intHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
