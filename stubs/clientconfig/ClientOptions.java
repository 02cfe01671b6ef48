// Stand-in: Play services' remote service call request (options, flag, extra), under the name MultiHolder uses.
package clientconfig;

import api.CallRequest;

/** api.CallRequest under this name. */
public final class ClientOptions extends CallRequest {
    public ClientOptions(RequestFlags flags, boolean flag, String extra) {
        super(flags, flag, extra);
    }
}
