/*
 * A length of time stored as an amount and a TimeUnit, but compared, hashed, printed and combined
 * only through its millisecond value. toMillis is the single conversion point, and equals,
 * hashCode, compareTo, plus and minus all go through it. As a result, 60 SECONDS and 1 MINUTES are
 * equal, and plus or minus always return a MILLISECONDS value. toReadableString breaks the
 * millisecond total into day, hour, minute, second and millisecond parts.
 */
package app.device;

import java.util.concurrent.TimeUnit;

public final class Duration {
    public final long amount;
    public final TimeUnit unit;

    public Duration(long amount, TimeUnit unit) {
        this.amount = amount;
        this.unit = unit;
    }

    /**
     * Peels units off from largest to smallest, using division and then remainder. For example,
     * 90061001 ms gives "1 days 1 hours 1 minutes 1 seconds 1 milliseconds". Zero-valued parts are
     * skipped. When there are no days, the text starts with a space: 7200000 ms gives " 2 hours".
     * For a negative total, every quotient and remainder is zero or less, so no part is appended
     * and the result is the empty string.
     */
    public final String toReadableString() {
        long remaining = toMillis();
        if (remaining == 0L) {
            return "0";
        }
        long day = 86400000L;
        long days = remaining / day;
        String output;
        if (days > 0L) {
            output = days + " days";
        } else {
            output = "";
        }
        long afterDays = remaining % day;
        long hour = 3600000L;
        long hours = afterDays / hour;
        if (hours > 0L) {
            output = output + " " + hours + " hours";
        }
        long afterHours = afterDays % hour;
        long minute = 60000L;
        long minutes = afterHours / minute;
        if (minutes > 0L) {
            output = output + " " + minutes + " minutes";
        }
        long afterMinutes = afterHours % minute;
        long second = 1000L;
        long seconds = afterMinutes / second;
        if (seconds > 0L) {
            output = output + " " + seconds + " seconds";
        }
        long millis = afterMinutes % second;
        if (millis > 0L) {
            return output + " " + millis + " milliseconds";
        }
        return output;
    }

    public final int compareTo(Duration other) {
        long millis = toMillis();
        long otherMillis = other.toMillis();
        if (millis < otherMillis) {
            return -1;
        }
        if (millis == otherMillis) {
            return 0;
        }
        return 1;
    }

    /**
     * TimeUnit.toMillis truncates units finer than a millisecond: 1500000 NANOSECONDS becomes 1.
     * It saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
     */
    public final long toMillis() {
        return unit.toMillis(amount);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Duration && toMillis() == ((Duration) o).toMillis();
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(toMillis());
    }

    @Override
    public final String toString() {
        return String.valueOf(toMillis());
    }

    /** This duration plus other, in milliseconds. */
    public final Duration plus(Duration other) {
        return new Duration(toMillis() + other.toMillis(), TimeUnit.MILLISECONDS);
    }

    /** This duration less other, in milliseconds; negative when other is longer. */
    public final Duration minus(Duration other) {
        return new Duration(toMillis() - other.toMillis(), TimeUnit.MILLISECONDS);
    }

    /** The readable form, for log lines. */
    public final String format() {
        return toReadableString();
    }
}
