package ir.dorravo.analytics.messaging;

import app.device.Duration;
import ir.dorravo.internal.messaging.message.Message;

import java.util.List;

/** A finished session, sent to the server: its id, number, the activities it went through and its length. */
public final class Session extends Message {
    public final String sessionId;
    public final int sessionNumber;
    public final List<String> flow;
    public final Duration duration;

    public Session(String sessionId, int sessionNumber, List<String> flow, Duration duration) {
        super("session");
        this.sessionId = sessionId;
        this.sessionNumber = sessionNumber;
        this.flow = flow;
        this.duration = duration;
    }
}
