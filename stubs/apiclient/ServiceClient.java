// Stand-in: Play services' connected client of a remote service (getService: its proxy), under the name MultiHolder uses.
package apiclient;

/** A client connected to a bound service; getService gives the service's proxy. */
public abstract class ServiceClient {
    public abstract Object getService();
}
