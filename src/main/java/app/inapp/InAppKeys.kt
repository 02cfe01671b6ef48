package app.inapp

/** The keys under which the in-app message parts register. */
object InAppKeys {
    /** The one in-app message controller's key: a new controller replaces the previous. */
    const val CONTROLLER_KEY = "in_app_message_controller"
}
