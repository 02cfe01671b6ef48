package config

/** One change to a config store: type 0 sets the key to the value, type 1 removes the key. */
class ConfigChange(@JvmField val type: Int, @JvmField val key: String, @JvmField val value: String?)
