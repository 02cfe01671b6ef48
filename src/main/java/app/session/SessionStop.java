/*
 * Value object describing a finished session: its id, its number, the list of activities seen and
 * its duration. Equality and hashing cover all four fields.
 */
package app.session;

import java.util.ArrayList;

import app.tasks2.HashUtils;

public final class SessionStop {
    public final ArrayList activityFlow;
    public final long duration;
    public final String sessionId;
    public final int sessionNum;

    /**
     * The activity list is kept by reference, so later changes the caller makes to it show up in
     * equals, hashCode and toString.
     */
    public SessionStop(final String sessionId, final int sessionNum, final ArrayList activityFlow, final long duration) {
        this.sessionId = sessionId;
        this.sessionNum = sessionNum;
        this.activityFlow = activityFlow;
        this.duration = duration;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof SessionStop) {
                final SessionStop sessionStop = (SessionStop)o;
                // Equality requires all four fields to match. sessionId and activityFlow must be
                // non-null, because their own equals is called.
                return this.sessionId.equals(sessionStop.sessionId) && this.sessionNum == sessionStop.sessionNum && this.activityFlow.equals(sessionStop.activityFlow) && this.duration == sessionStop.duration;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in the fields in order (id, number, list, duration) with 31 as the multiplier, and
        // adds the duration's hash last.
        return Long.hashCode(this.duration) + (this.activityFlow.hashCode() + HashUtils.hashStep(this.sessionNum, this.sessionId.hashCode() * 31, 31)) * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder i = new StringBuilder();
        i.append("SessionStop(sessionId=");
        i.append(this.sessionId);
        i.append(", sessionNum=");
        i.append(this.sessionNum);
        i.append(", activityFlow=");
        i.append(this.activityFlow);
        i.append(", duration=");
        i.append(this.duration);
        i.append(")");
        return i.toString();
    }
}
