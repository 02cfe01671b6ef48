package metrics

/** Why stored events were dropped (datatransport's client-health reason). */
typealias DropReason = com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
