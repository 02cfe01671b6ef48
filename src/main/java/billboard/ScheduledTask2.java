/*
 * Value record of a DispatchTask with its trigger time and delay; equals, hashCode and toString
 * all use the three fields, and a null field throws in equals or hashCode.
 */
package billboard;

import app.device.Duration;

public final class ScheduledTask2 {
    public final DispatchTask todo;

    public final Duration triggerTime;

    public final Duration delay;

    public ScheduledTask2(DispatchTask todo, Duration triggerTime, Duration delay) {
        this.todo = todo;
        this.triggerTime = triggerTime;
        this.delay = delay;
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof ScheduledTask2) && this.todo.equals(((ScheduledTask2) other).todo) && this.triggerTime.equals(((ScheduledTask2) other).triggerTime) && this.delay.equals(((ScheduledTask2) other).delay));
    }

    public final int hashCode() {
        return this.delay.hashCode() + ((this.triggerTime.hashCode() + (this.todo.hashCode() * 31)) * 31);
    }

    public final String toString() {
        // The printed name is ScheduledTask, not the class name.
        StringBuilder sb = new StringBuilder("ScheduledTask(todo=");
        sb.append(this.todo);
        sb.append(", triggerTime=");
        sb.append(this.triggerTime);
        sb.append(", delay=");
        sb.append(this.delay);
        sb.append(')');
        return sb.toString();
    }
}
