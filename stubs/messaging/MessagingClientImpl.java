/* Stand-in: Play services' cloud-messaging service client (its service is a MessagingServiceProxy). */
package messaging;

import client.BaseClient;

public class MessagingClientImpl extends BaseClient {
}
