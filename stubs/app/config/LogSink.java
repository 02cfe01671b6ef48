// Stand-in: the measurement library's network response handler and its session, under the name AdCallback and StringHelper use.
package app.config;

import java.util.Map;

/**
 * Receives the outcome of a finished request, and holds the session that the logging runs in.
 */
public interface LogSink {
    void handleResponse(String url, int statusCode, Throwable error, byte[] body, Map headers);

    Session getSession();

    void finishSession();

    interface Session {
        void release();
    }
}
