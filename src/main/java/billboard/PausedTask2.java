/*
 * Value pair of a DispatchTask and the Duration left on it, with equality, hash and text built
 * from both fields.
 */
package billboard;

import app.device.Duration;

public final class PausedTask2 {
    public final DispatchTask todo;
    public final Duration remainedTime;

    public PausedTask2(DispatchTask dispatchTask, Duration duration) {
        todo = dispatchTask;
        remainedTime = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PausedTask2) {
                PausedTask2 pausedTask = (PausedTask2) other;
                return todo.equals(pausedTask.todo) && remainedTime.equals(pausedTask.remainedTime);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The task hash times 31 plus the duration hash, which agrees with equals; int overflow
        // simply wraps.
        int dispatchTaskHashCode = todo.hashCode() * 31;
        int durationHashCode = remainedTime.hashCode();
        return dispatchTaskHashCode + durationHashCode;
    }

    @Override
    public final String toString() {
        return "PausedTask(todo=" + todo + ", remainedTime=" + remainedTime + ")";
    }
}
