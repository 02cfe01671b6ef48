package ir.dorravo.attribution

/** The app's deeplink listener under the name CallbackAction's kind 2 casts to. */
typealias c_2 = DeeplinkListener

/** The deferred-deeplink launcher under the name CallbackAction's kind 2 and MultiCaseLambda's kind 14 cast to. */
typealias j_2 = DeeplinkLauncher
