// Stand-in for play-services' internal remote call (served by no registry under this name): the
// call made on a connected client, which completes the given task source.
package remote;

public interface RemoteInvocation {
    void accept(Object client, Object completionSource);
}
