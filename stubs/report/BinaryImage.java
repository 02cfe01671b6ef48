/* Stand-in for the crash-report library's binary-image record (a loaded library's address range, name and build id) that app.json.PolymorphicAdapter builds; called members only. */
package report;

public final class BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
