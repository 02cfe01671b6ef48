// Stand-in for the analytics library's internal host (served by no registry under this name):
// only its clock, which the event interceptor checks before logging.
package app.config;

public class MeasurementHost {
    public Object clock = new Object();
}
