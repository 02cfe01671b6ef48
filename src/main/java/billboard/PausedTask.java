/*
 * Value that pairs a Runnable with a remaining duration; two instances are equal, and hash alike,
 * when both fields match.
 */
package billboard;

import app.device.Duration;

public final class PausedTask {
    public final Runnable todo;
    public final Duration remainedTime;

    public PausedTask(Runnable todo, Duration remainedTime) {
        this.todo = todo;
        this.remainedTime = remainedTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PausedTask)) {
            return false;
        }
        PausedTask other = (PausedTask) o;
        // Both fields must be non-null, or equals and hashCode throw NullPointerException.
        return this.todo.equals(other.todo) && this.remainedTime.equals(other.remainedTime);
    }

    @Override
    public final int hashCode() {
        return this.remainedTime.hashCode() + (this.todo.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PausedTask(todo=" + this.todo + ", remainedTime=" + this.remainedTime + ')';
    }
}
