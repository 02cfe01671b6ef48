package events

import app.events.ConfigHolder
import inapp.adapter.DeliveryPolicy

/** A message was stored to be sent: a send trigger with how soon it should go. */
class MessageStoredEvent(deliveryPolicy: DeliveryPolicy) : ConfigHolder(deliveryPolicy)
