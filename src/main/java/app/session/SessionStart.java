/*
 * Value object that pairs a session id with its session number. Equality, hashing and the text
 * form are all based on both fields.
 */
package app.session;

import app.tasks2.HashUtils;

public final class SessionStart {
    public final String sessionId;
    public final int sessionNum;

    public SessionStart(String str, int i) {
        this.sessionId = str;
        this.sessionNum = i;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof SessionStart) {
                final SessionStart sessionStart = (SessionStart)o;
                // Both fields must match. sessionId must be non-null, because equals is called on
                // it here and hashCode is called on it below.
                return this.sessionId.equals(sessionStart.sessionId) && this.sessionNum == sessionStart.sessionNum;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id's hash times 31 plus the number. For example, an id hashing to 2 with number 5
        // gives 2*31+5 = 67.
        return Integer.hashCode(this.sessionNum) + this.sessionId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder i = new StringBuilder();
        i.append("SessionStart(sessionId=");
        i.append(this.sessionId);
        i.append(", sessionNum=");
        return HashUtils.appendAndClose(i, this.sessionNum, ')');
    }
}
