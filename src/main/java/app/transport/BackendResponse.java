package app.transport;

/**
 * Immutable value that the kind-0 adapter appends to ConfigStore.pending.
 */
public final class BackendResponse {

    public final int statusCode;
    public final String token;
    public final String header;

    public BackendResponse(int statusCode, String token, String header) {
        this.statusCode = statusCode;
        this.token = token;
        this.header = header;
    }

}
