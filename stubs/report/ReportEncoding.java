/* Stand-in for the crash-report library's text encoding constant; called members only. */
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ReportEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ReportEncoding() {
    }
}
