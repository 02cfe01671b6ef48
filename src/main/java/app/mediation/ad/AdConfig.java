package app.mediation.ad;

/**
 * The listener of a full-screen ad's impression (AdImpression's config): the show listener that
 * the engine's show call made (mediator.AdListenerAdapter).
 */
public interface AdConfig extends AdListener {
}
