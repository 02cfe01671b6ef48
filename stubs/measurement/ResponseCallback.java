// Stand-in: the measurement library's upload response callback, under the name AdCallback implements.
package measurement;

import java.util.Map;

/** Hears the answer of an upload: its url, status code, error, body and headers. */
public interface ResponseCallback {

    void log(String url, int status, Throwable error, byte[] body, Map headers);
}
