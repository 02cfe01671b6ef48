// Stand-in for a play-services internal result payload (served by no registry under this name):
// the value a successful task carries into its ResultHolder; no member is called.
package results;

public interface ResultPayload {
}
