// Stand-in: profileinstaller's DiagnosticsCallback (result codes and the end of its diagnostics), under the name the app's AdCallback implements.
package support;

/** Hears the result codes of a profile install and when its diagnostics are done. */
public interface DiagnosticsListener {

    void onFinished();

    void onValue(int resultCode, Object data);
}
