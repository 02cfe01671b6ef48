// Stand-in for the crash reporter's internal time source (served by no registry under this name):
// the current time that settings expire from.
package timing;

public interface TimeProvider {
    long currentTimeMillis();
}
