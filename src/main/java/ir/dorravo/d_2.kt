package ir.dorravo

/** What the analytics client needs of the user store: the user id that requests name. */
interface d_2 {
    fun getUserId(): String
}
