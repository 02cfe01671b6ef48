package sdkcore

/** The app set id and its scope, as the app set client gives them. */
data class AppSetId(val id: String, val scope: Int)
