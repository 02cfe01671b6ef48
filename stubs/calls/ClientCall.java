// Stand-in: Play services' remote call (accept a client and a task completion source) under the name MultiHolder implements; it is remote.RemoteInvocation under this name.
package calls;

/** A call made on a connected service client, completing the given task source. */
public interface ClientCall extends remote.RemoteInvocation {
}
