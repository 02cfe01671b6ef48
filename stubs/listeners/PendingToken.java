/* Stand-in: a Play services client-builder callback (the connection failure listener) under the name the app's copy uses. */
package listeners;

public interface PendingToken {
}
