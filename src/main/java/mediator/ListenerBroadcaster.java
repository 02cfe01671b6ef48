package mediator;

/**
 * What an adapter's start-up reports back to: the mediator's state of the ad networks.
 */
public interface ListenerBroadcaster {
    AdNetworkStateManager getMediationGateway();
}
