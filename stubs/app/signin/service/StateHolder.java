// Stand-in: Play services' state type that ClientPair keeps with its endpoint (only used as a type).
package app.signin.service;

/** The state a ClientPair keeps with its endpoint; callers use it only as a type. */
public interface StateHolder {
}
