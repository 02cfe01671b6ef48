package reporting;

import app.logging.Logger2;
import app.metrix.logging.LogEntry;

import java.util.Collection;
import java.util.LinkedHashSet;

/** One error report: its tags and cause, written through the push side's logger by send(). */
public final class ReportEntry {
    public final Collection<String> tags = new LinkedHashSet<>();
    public Throwable cause;

    public void send() {
        LogEntry entry = Logger2.instance.errorItem();
        entry.getTags().addAll(tags);
        entry.setThrowable(cause);
        entry.send();
    }
}
