package ir.dorravo

/** Whether the SDK's user id is known yet. */
enum class AutomationUserIdState { EMPTY, VALUED }

/** Whether the SDK is started and allowed to send. */
enum class AutomationSdkState { STARTING, ACTIVE, DISABLED }
