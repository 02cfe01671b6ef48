package app.config

/** A lock object; the kind only tells the locks apart when logged. */
class ConfigLock(private val kind: Int) {
    override fun toString(): String = "ConfigLock($kind)"
}
