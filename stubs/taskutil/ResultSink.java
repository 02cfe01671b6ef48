/* Stand-in: the gms tasks' result sink that a cancelled task completes. */
package taskutil;

public interface ResultSink {
    void complete(Object result);
}
