package billboard

/** The draw state of a shown ad (INITIATED until its first page is drawn, then ACTIVE). */
typealias DrawState = SessionState
