package sqlite;

/** A factory of database open helpers (CctTransportAdapter's role); nothing calls it through this type. */
public interface OpenHelperFactory {
}
