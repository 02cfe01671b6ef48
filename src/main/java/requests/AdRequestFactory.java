package requests;

/** Handed to AdShowController with the ad state it shows from; the controller calls none of its members. */
public final class AdRequestFactory {
}
