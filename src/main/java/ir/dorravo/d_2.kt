package ir.dorravo

/** What the analytics client needs of the user store: the user id that requests name. */
interface d_2 {
    fun getUserId(): String

    companion object {
        /** The user store's preference names, in the order billboard.TapsellActionInvoker 18 reads them. */
        val m: Array<String> = arrayOf(
            UserAttributeStore.KEY_USER_ID, UserAttributeStore.KEY_CUSTOM_ID,
            UserAttributeStore.KEY_CUSTOM_ID_PENDING,
        )
    }
}
