/*
 * Pairs a ServiceEndpoint with a StateHolder in two final fields that only the constructor sets.
 */
package app.signin.service;

public final class ClientPair {
    public final ServiceEndpoint a;
    public final StateHolder b;

    public ClientPair(ServiceEndpoint serviceEndpoint, StateHolder stateHolder) {
        this.a = serviceEndpoint;
        this.b = stateHolder;
    }
}
