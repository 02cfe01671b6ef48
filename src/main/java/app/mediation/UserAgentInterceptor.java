/*
 * Sets the User-Agent header on every request from the http.agent system property with non-ASCII
 * characters removed, and falls back to "Android-Agent" when nothing usable remains. Mode 0 judges
 * usability with StringUtils.isBlank; any other mode only rejects null or empty text.
 */
package app.mediation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import text.StringPrefix;
import text.StringUtils;

public final class UserAgentInterceptor implements Interceptor {

    public final int mode;

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Non-ASCII characters are stripped because they are not allowed in header values
        switch(mode) {
            case 0:
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                String userAgent = System.getProperty("http.agent");
                if (userAgent != null) {
                    // Every character outside 0x00 to 0x7F is removed, so an agent made only of
                    // such characters ends up empty.
                    userAgent = StringPrefix.replaceRegex(userAgent, "[^\\x00-\\x7F]", "");
                }

                if (userAgent == null) {
                    // A missing property is treated as empty text, which leads to the fallback
                    // below.
                    userAgent = "";
                }

                return chain.proceed(builder.header("User-Agent", StringUtils.isBlank(userAgent) ? "Android-Agent" : userAgent).build());
            default:
                Request request2 = chain.request();
                Request.Builder builder2 = request2.newBuilder();
                String userAgent2 = System.getProperty("http.agent");
                if (userAgent2 != null) {
                    userAgent2 = StringPrefix.replaceRegex(userAgent2, "[^\\x00-\\x7F]", "");
                }

                // Here a null or empty agent falls back to Android-Agent; anything else is sent as
                // it is.
                return chain.proceed(builder2.header("User-Agent", userAgent2 != null && userAgent2.length() > 0 ? userAgent2 : "Android-Agent").build());
        }
    }

    public UserAgentInterceptor(int mode) {

        // 0 selects the isBlank check; any other value selects the empty check.
        this.mode = mode;
    }
}
