// Stand-in for play-services' internal time signal (served by no registry under this name): the
// value a time task hands to its supplier; no member is called.
package timing;

public interface TaskResult {
}
