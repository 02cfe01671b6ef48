// Stand-in: Play services' endpoint type that ClientPair keeps (only used as a type).
package app.signin.service;

/** The endpoint a ClientPair keeps; callers use it only as a type. */
public interface ServiceEndpoint {
}
