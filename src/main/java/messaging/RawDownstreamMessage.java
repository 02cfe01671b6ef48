/*
 * Immutable record of a downstream message's id, integer type and non-null payload; toString
 * prints the id and type but not the payload.
 */
package messaging;

import app.tasks2.HashUtils;

public final class RawDownstreamMessage {
    
    public final String messageId;
    public final int type;
    public final Object payload;
    
    public RawDownstreamMessage(final String messageId, final int type, final Object payload) {
        // A null payload fails here, while messageId may be null.
        payload.getClass();
        this.messageId = messageId;
        this.type = type;
        this.payload = payload;
    }
    
    @Override
    public final String toString() {
        return HashUtils.appendAndFinish(new StringBuilder("RawDownstreamMessage[Id=").append(messageId).append(" Type="), type, ']');
    }
}
