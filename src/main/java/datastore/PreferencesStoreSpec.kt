package datastore

/** A preferences store by name; its file is the name plus ".preferences_pb". */
class PreferencesStoreSpec(@JvmField val name: String)
