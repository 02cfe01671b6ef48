package app.mediation

/** A persisted list read untyped: the stored callback reports that the report-posting callback removes sent chunks from. */
internal typealias StoredList = PersistentList<Any?>
