// Stand-in: Play services' options of a remote service call, under the name MultiHolder uses.
package clientconfig;

/** The flags a service request is sent with. */
public final class RequestFlags {
    public final int first;
    public final int second;
    public final int third;
    public final boolean enabled;

    public RequestFlags(int first, int second, int third, boolean enabled) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
    }
}
