package billboard

/** The billboard config store ("billboard-config") under the name the config fetcher uses. */
typealias BillboardConfigStore = MoshiAdapterRegistration
