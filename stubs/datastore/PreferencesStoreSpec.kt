// Stand-in: androidx.datastore's preferences store by name (preferencesDataStore: the file is the name plus ".preferences_pb"), under the name the app's copy uses.
package datastore

/** A preferences store by name; its file is the name plus ".preferences_pb". */
class PreferencesStoreSpec(@JvmField val name: String)
