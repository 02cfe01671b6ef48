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

    /** As a config change: the type (0 sets the key to the value, 1 removes the key), key and value. */
    public int getType() {
        return statusCode;
    }

    public String getKey() {
        return token;
    }

    public String getValue() {
        return header;
    }

}
