package ir.dorravo.internal.messaging.message;

import inapp.adapter.DeliveryPolicy;

/**
 * A message waiting in the store to be sent, with how soon it should go. A Java class, so that the
 * store's Moshi reads and writes it by its fields (its message through the message type factory).
 */
public final class StoredMessage {
    public final Message message;
    public final DeliveryPolicy deliveryPolicy;
    public final boolean postpone;

    public StoredMessage(Message message, DeliveryPolicy deliveryPolicy, boolean postpone) {
        this.message = message;
        this.deliveryPolicy = deliveryPolicy;
        this.postpone = postpone;
    }
}
