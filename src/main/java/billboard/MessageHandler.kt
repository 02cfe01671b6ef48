package billboard

/** Handles a message (an ad id) passed on by the banner and native adapters (SwitchLambda 5, 12). */
fun interface MessageHandler {
    fun handle(message: String)
}
