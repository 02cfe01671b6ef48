/*
 * Wraps one DeliveryPolicy in a final public field so it can be passed around.
 */
package app.events;

import inapp.adapter.DeliveryPolicy;

public class ConfigHolder {
    public final DeliveryPolicy config;

    public ConfigHolder(DeliveryPolicy config) {
        this.config = config;
    }
}
