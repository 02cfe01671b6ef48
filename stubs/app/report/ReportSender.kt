// Stand-in: datatransport's forced sender as SwitchRunnable case 10 reads it: the transport is
// seen only when it is the runtime's TransportImpl, whose context is read by reflection.
package app.report

class ReportSender(given: Any?) {
    class TransportView(transport: Any) {
        @JvmField
        val transportContext: Any? = transport.javaClass.getDeclaredMethod("getTransportContext")
            .apply { isAccessible = true }
            .invoke(transport)
    }

    @JvmField
    val transport: TransportView? =
        if (given?.javaClass?.name == "com.google.android.datatransport.runtime.TransportImpl") TransportView(given) else null
}
