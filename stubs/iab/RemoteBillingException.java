// Stand-in for the store billing client's exception for a failed call into the billing service
// (outside code; billing is not rebuilt). app.billing.BillingCallback only names the type.
package iab;

public class RemoteBillingException extends Exception {
}
