/* Stand-in: the Play services internal connection listener that a client builder hands its callbacks on as. */
package connections;

public interface ConnectionListener {
}
