package mediator;

/**
 * Type of BannerSize.Companion; it declares no members.
 */
public final class BannerSizeCompanion {
}
