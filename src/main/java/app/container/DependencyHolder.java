/*
 * Bundles six collaborators into one immutable holder read through its public final fields; the
 * constructor rejects a null argument before assigning anything, so a half-filled holder is never
 * built.
 */
package app.container;

import app.inapp.InAppMessageManager;
import app.inapp.InAppMessagingComponent;
import app.transport.ConfigStore;
import messaging.MessagingClient;
import messaging.SecondProviderHolder;
import notification2.NotificationController;
import notification2.NotificationStatusReporter;

public final class DependencyHolder {
   public final MessagingClient config;
   public final SecondProviderHolder settings;
   public final ConfigStore repository;
   public final NotificationController locator;
   public final NotificationStatusReporter session;
   public final InAppMessageManager cache;

   public DependencyHolder(MessagingClient client, SecondProviderHolder providerHolder, ConfigStore configStore, NotificationController controller, NotificationStatusReporter reporter, InAppMessagingComponent component) {
      // Each getClass call throws NullPointerException on a null argument, so construction fails
      // early instead of at a later field use.
      client.getClass();
      providerHolder.getClass();
      configStore.getClass();
      controller.getClass();
      reporter.getClass();
      component.getClass();
      this.config = client;
      this.settings = providerHolder;
      this.repository = configStore;
      this.locator = controller;
      this.session = reporter;
      // Only the component's message handler is kept, not the component itself.
      this.cache = component.getMessageHandler();
   }
}
