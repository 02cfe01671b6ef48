package reporting;

/** The push side's error reports of network calls: each entry is logged as an error. */
public final class Reporter {
    public static final Reporter instance = new Reporter();

    public ReportEntry newEntry() {
        return new ReportEntry();
    }
}
