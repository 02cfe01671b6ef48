package app.webad

/** A value computed on demand; LazyInvoker tag 0 computes it. */
fun interface ValueSource {
    fun compute(): Any?
}
