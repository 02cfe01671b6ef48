package app.dispatch;

import json.poly.AsyncBusImpl;

/** The mediator services' request bus (AdRequestManager.startRequest posts the waterfall lookup on it). */
public final class ProviderSet {
    public final AsyncBusImpl bus = new AsyncBusImpl();
}
