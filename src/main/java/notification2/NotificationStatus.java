package notification2;

/**
 * Enum representing different status of a {@link NotificationMessage} that could be
 * reported back to server in {@link NotificationStatusReporter#reportStatus(NotificationMessage, NotificationStatus)}
 *
 * @property statusCode This is status code number of the status. It will be used to send the status to the server.
 */
public enum NotificationStatus {
    PUBLISHED(1),
    FAILED(2),
    APP_DISABLED(3),
    SYSTEM_DISABLED(4),
    METRIX_DISABLED(5),
    PARSE_FAILED(6),
    NOT_PUBLISHED_OTK(7),
    NOT_PUBLISHED_UPDATE(8),
    EXPIRED(9);

    /**
     * This number is what goes to the server. Keep each code fixed and give any new status an
     * unused number; reordering constants does not change codes.
     */
    private final int statusCode;

    NotificationStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }
}
