// Stand-in: Play services' connected client of a remote service (getService: its proxy), under the name MultiHolder uses.
package apiclient;

import client.BaseClient;

/** client.BaseClient under this name. */
public class ServiceClient extends BaseClient {
}
