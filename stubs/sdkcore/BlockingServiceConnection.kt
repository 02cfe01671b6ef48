// Stand-in: Play services' blocking service connection, under the name InitializationTask uses.
package sdkcore

/** com.google.android.gms.common.a_2 under this name; its queue is read as binders. */
typealias BlockingServiceConnection = com.google.android.gms.common.a_2
