// Stand-in: Play services' options of a remote service call, under the name MultiHolder uses.
package clientconfig;

import api.CallOptions;

/** api.CallOptions under this name. */
public final class RequestFlags extends CallOptions {
    public RequestFlags(int first, int second, int flags, boolean enabled) {
        super(first, second, flags, enabled);
    }
}
