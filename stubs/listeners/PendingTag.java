/* Stand-in: a Play services client-builder callback (the connection callbacks) under the name the app's copy uses. */
package listeners;

public interface PendingTag {
}
