/*
 * Injection contract for notification components, extending BaseComponent;
 * NotificationComponentInjector implements it.
 */
package app.notification;

import injection.BaseComponent;

public interface NotificationInjector extends BaseComponent {}
