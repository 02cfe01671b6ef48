package ir.dorravo.internal.messaging.message

/** A message reporting something the SDK saw (a notification tapped, an in-app response...). */
abstract class SystemEvent(@JvmField var event: String) : Message(TYPE) {
    companion object {
        const val TYPE = "systemEvent"
    }
}
