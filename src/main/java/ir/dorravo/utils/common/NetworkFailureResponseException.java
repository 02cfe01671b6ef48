package ir.dorravo.utils.common;

/** A network call (its request) that got a failure response code. */
public final class NetworkFailureResponseException extends Exception {
    public final int code;

    public NetworkFailureResponseException(String request, int code) {
        super("Failure response code, " + code + ", was received on network call " + request);
        this.code = code;
    }
}
