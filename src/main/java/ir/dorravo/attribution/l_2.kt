package ir.dorravo.attribution

/**
 * The attribution sender that the attribution state holds: it sends the install's attribution
 * request once, with the push token when one was set.
 */
class l_2
