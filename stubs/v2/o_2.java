package v2;

/** Stand-in: WorkManager's obfuscated database path helper constants (log tag, the database's sidecar suffixes). */
public final class o_2 {
    public static final String a = "WrkDbPathHelper";
    public static final String[] b = {"-journal", "-shm", "-wal"};

    private o_2() {
    }
}
