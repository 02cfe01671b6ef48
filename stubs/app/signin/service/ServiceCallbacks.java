// Stand-in: Play services' type of the service-connection wrapper (only used as a type).
package app.signin.service;

/** Marker for the service connection wrapper; callers use it only as a type. */
public interface ServiceCallbacks {
}
