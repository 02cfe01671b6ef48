/*
 * Holds a MessagingClient and a MoshiHolder plus two Kotlin lazy values built by
 * ComponentInitializer with indices 1 and 0; each initializer runs on first access to its value,
 * not in the constructor.
 */
package app.push;

import kotlin.Lazy;
import kotlin.LazyKt;

import config.MoshiHolder;

import messaging.MessagingClient;

public final class LazyComponents {
    public final MessagingClient config;
    public final Lazy lazyFirst;
    public final Lazy lazySecond;
    public final MoshiHolder services;

    public LazyComponents(MessagingClient config, MoshiHolder services) {
        this.config = config;
        this.services = services;
        this.lazyFirst = LazyKt.lazy(new ComponentInitializer(this, 1));
        this.lazySecond = LazyKt.lazy(new ComponentInitializer(this, 0));
    }
}
