package app.signin.service;

/** The endpoint a ClientPair keeps; callers use it only as a type. */
public interface ServiceEndpoint {
}
