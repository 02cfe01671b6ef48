package app.signin.service;

/** Marker for the service connection wrapper; callers use it only as a type. */
public interface ServiceCallbacks {
}
