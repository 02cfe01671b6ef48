// Stand-in for play-services' internal API exception (served by no registry under this name): the
// failed call's status and its code.
package errors;

public class ApiStatusException extends Exception {
    public final Status status;

    public ApiStatusException(int code, String message) {
        super(code + ": " + message);
        this.status = new Status(code);
    }

    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
