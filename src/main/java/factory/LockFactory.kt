package factory

import app.singleton.Provider
import sessionconfig.SessionConfig

/** The session component's first factory: its lifecycle config. */
class LockFactory : Provider<Any?> {
    override fun get(): Any? = SessionConfig()
}
