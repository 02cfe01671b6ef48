/* Stand-in: Play services' connected client of a remote service; getService gives its proxy. */
package client;

public class BaseClient {
    public Object service;

    public Object getService() {
        return service;
    }
}
