/* Stand-in: Play services' options of a client API (here the trusted-time client's, by name). */
package client;

public final class ApiOptions {
    public final String name;

    public ApiOptions(String name) {
        this.name = name;
    }
}
