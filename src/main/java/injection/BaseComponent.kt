package injection

/** A component of the push and analytics SDK, registered in its component registry. */
interface BaseComponent
