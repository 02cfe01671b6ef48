package ir.dorravo.attribution.utils;

/** A network call that got a failure response code. */
public final class NetworkFailureResponseException extends Exception {
    public NetworkFailureResponseException(String message) {
        super(message);
    }
}
