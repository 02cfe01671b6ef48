package appinfo

/** What the core's setup learns of the app: the package that installed it ("" when unknown). */
object AppInfo {
    @JvmField var installerName: String = ""
}
