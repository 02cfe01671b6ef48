// Stand-in: androidx.sqlite's SupportSQLiteOpenHelper.Factory, a role that CctTransportAdapter's copy declares.
package sqlite;

/** A factory of database open helpers (CctTransportAdapter's role); nothing calls it through this type. */
public interface OpenHelperFactory {
}
